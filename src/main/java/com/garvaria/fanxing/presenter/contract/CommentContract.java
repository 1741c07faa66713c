package com.garvaria.fanxing.presenter.contract;

import com.garvaria.fanxing.ui.base.BaseContract;

public interface CommentContract extends BaseContract {

    /**
     * Signals that a comment was sent.
     */
    interface View extends BaseContract.BaseView{
        void finishComment();
    }

    interface Presenter extends BaseContract.BasePresenter<CommentContract.View>{

        /**
         * label may be empty; fenshu is the score given with the comment.
         */
        void sendComment(String bid, String uid, String commentContent, String label, String fenshu);

    }
}
