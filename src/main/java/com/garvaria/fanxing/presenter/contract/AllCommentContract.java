/*
 * Pairs a comment-list view with a presenter that fetches a book's comments by book id, start and
 * limit, delivering them as one BookCommentsModel.
 */
package com.garvaria.fanxing.presenter.contract;

import com.garvaria.fanxing.model.bean.BookCommentsModel;
import com.garvaria.fanxing.ui.base.BaseContract;

public interface AllCommentContract {

    interface View extends BaseContract.BaseView {
        void finishAllComments(BookCommentsModel model);
    }

    interface Presenter extends BaseContract.BasePresenter<AllCommentContract.View> {
        void refreshBookAllComment(String bookId, int start, int limit);
    }
}
