/*
 * Groups four view and presenter pairs for the shop screens: the main feed of banners and framed
 * books, sorting, classification and bill lists. Each presenter is bound to its own view type
 * through BaseContract.BasePresenter. Requests take raw filter strings, a timestamp and a paging
 * value, and any signing is left to the implementation.
 */
package com.garvaria.fanxing.presenter.contract;

import android.content.Context;

import com.garvaria.fanxing.model.bean.BookClassificationModel;
import com.garvaria.fanxing.model.bean.BookSortModel;
import com.garvaria.fanxing.ui.base.BaseContract;
import com.garvaria.fanxing.ui.net.model.Banner_;
import com.garvaria.fanxing.ui.net.model.BookMailModel;

import java.util.List;
import java.util.Map;

public interface BookShopContract {

    interface View extends BaseContract.BaseView{
        void finishBanner(List<Banner_> banners);
        void finishFramedBooks(List<BookMailModel.DataBean.FrameBean> frames);
        void finishMoreBooks(List<BookMailModel.DataBean.FrameBean> frames);
    }

    interface Presenter extends BaseContract.BasePresenter<BookShopContract.View> {
        /**
         * index is the page to load.
         */
        void loadBookMail(Context context, String gid, int index, String timestamp, Map<String, String> likeBooks);
        /**
         * Mirrors loadBookMail, with pageIndex in place of index and the same likeBooks string map
         * passed along.
         */
        void loadMoreBookList(Context context, String gid, int pageIndex, String timestamp, Map<String, String> likeBooks);

    }


    interface SortView extends BaseContract.BaseView {
        void finishsort(BookSortModel model);
    }

    /**
     * loadSort takes only a body map, with no context, timestamp or paging value.
     */
    interface SortPresenter extends BaseContract.BasePresenter<BookShopContract.SortView> {
        void loadSort(Map<String, String> body);
    }


    interface ClassificationView extends BaseContract.BaseView{
        /**
         * ClassificationPresenter sends a first load here and a further load to finishMoreBooks.
         * This finishMoreBooks takes a BookClassificationModel, not the frame list that the shop
         * View's method of the same name takes.
         */
        void finishClassification(BookClassificationModel classificationModel);
        void finishMoreBooks(BookClassificationModel classificationModel);
    }

    interface BillPresenter extends BaseContract.BasePresenter<BookShopContract.BillView> {
        /**
         * Both bill methods share one signature, and BillView answers with the same
         * BookClassificationModel type that classification uses.
         */
        void loadBill(String level_id,String timestamp,String start,String nsc);
        void loadBillMore(String level_id,String timestamp,String start,String nsc);
    }


    interface BillView extends BaseContract.BaseView {
        void finishBill(BookClassificationModel classificationModel);
        void finishBillMore(BookClassificationModel classificationModel);
    }

    interface ClassificationPresenter extends BaseContract.BasePresenter<BookShopContract.ClassificationView> {
        /**
         * Every filter arrives as a String, including start and wordcount; the implementation
         * URL-encodes wordcount itself, so callers pass it raw.
         */
        void loadClassification(Context context, String timestamp, String cid, String wordcount, String sort, String isserial, String start, String nsc, String nci);
        void loadMoreBookList(Context context, String timestamp, String cid, String wordcount, String sort, String isserial, String start, String nsc, String nci);

    }


}
