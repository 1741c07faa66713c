/*
 * Pairs a detail view that receives one BookListDetailBean via finishRefresh with a presenter that
 * loads it from a book list id.
 */
package com.garvaria.fanxing.presenter.contract;

import com.garvaria.fanxing.model.bean.BookListDetailBean;
import com.garvaria.fanxing.ui.base.BaseContract;

/**
 * 书单详情
 */
public interface BookListDetailContract {

    interface View extends BaseContract.BaseView{
        void finishRefresh(BookListDetailBean listDetailBean);
    }

    interface Presenter extends BaseContract.BasePresenter<BookListDetailContract.View>{
        void refreshBookListDetail(String bookListId);
    }
}
