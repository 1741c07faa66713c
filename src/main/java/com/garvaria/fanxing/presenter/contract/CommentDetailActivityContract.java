/*
 * Comment detail contract: the presenter pages a comment's replies by id, start and limit, and
 * posts a reply. The view gets the reply list wrapped in BaseBookResp, a reply-success signal or a
 * load-error signal.
 */
package com.garvaria.fanxing.presenter.contract;

import com.garvaria.fanxing.model.bean.BookCommentsModel;
import com.garvaria.fanxing.model.bean.CommentReplyModel;
import com.garvaria.fanxing.model.shandian.BaseBookResp;
import com.garvaria.fanxing.ui.base.BaseContract;

public interface CommentDetailActivityContract {

    interface View extends BaseContract.BaseView {
        void finishRefresh(BaseBookResp<BookCommentsModel<CommentReplyModel>> replyBean);

        void addReplySucc();

        void showLoadError();
    }

    interface Presenter extends BaseContract.BasePresenter<CommentDetailActivityContract.View> {
        void refreshComments(final int commentId, final int start, final int limit);

        void addReply(String content, int reply_to_post, String replyer);
    }
}
