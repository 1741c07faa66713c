package com.garvaria.fanxing.presenter.contract;

import android.content.Context;

import com.garvaria.fanxing.model.bean.BookClassificationModel;
import com.garvaria.fanxing.model.shandian.BookDetailModel;
import com.garvaria.fanxing.ui.base.BaseContract;

import java.util.Map;

/**
 * MVP contract of the book detail screen: the book's detail and its recommended books.
 */
public interface BookDetailContract {

    interface View extends BaseContract.BaseView {
        /**
         * The server answered without the book; msg is its message.
         */
        void showNull(String msg);

        /**
         * Gets the book; BookDetailActivity keeps it for the read button.
         */
        void finishRefresh(BookDetailModel bookDetail);

        void finishRecommendBookList(BookClassificationModel recommend);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * BookDetailActivity passes the current time in milliseconds as timestamp, 0 as start, the
         * stored is_vpn as nsc and the device info map as likeBooks.
         */
        void refreshBookDetail(Context context, String bid, String timestamp, int start, String nsc, Map<String, String> likeBooks);
    }
}
