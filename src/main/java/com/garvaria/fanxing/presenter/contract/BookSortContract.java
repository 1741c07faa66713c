/*
 * Pairs a sort view with a presenter whose refreshSortBean takes no arguments. The view's
 * finishRefresh gets the BookSortPackage and the BookSubSortPackage together in one call.
 */
package com.garvaria.fanxing.presenter.contract;

import com.garvaria.fanxing.model.bean.packages.BookSortPackage;
import com.garvaria.fanxing.model.bean.packages.BookSubSortPackage;
import com.garvaria.fanxing.ui.base.BaseContract;

public interface BookSortContract {

    interface View extends BaseContract.BaseView {
        void finishRefresh(BookSortPackage sorts, BookSubSortPackage subSorts);
    }

    interface Presenter extends BaseContract.BasePresenter<BookSortContract.View> {
        void refreshSortBean();
    }
}
