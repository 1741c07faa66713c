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
         * parentId identifies the comment being replied to.
         */
        void sendComment(String type, String id, String id1, String content, String parentId);

    }
}
