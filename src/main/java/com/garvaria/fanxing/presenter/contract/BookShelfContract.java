/*
 * Shelf contract: the presenter refreshes, updates, recommends by gender and creates download
 * tasks for CollBookBean items. The view gets the refreshed list, an update-finished signal or
 * error text.
 */
package com.garvaria.fanxing.presenter.contract;

import com.garvaria.fanxing.model.bean.CollBookBean;
import com.garvaria.fanxing.ui.base.BaseContract;

import java.util.List;

public interface BookShelfContract {

    interface View extends BaseContract.BaseView{
        void finishUpdate();
        void finishRefresh(List<CollBookBean> books);
        void showErrorTip(String error);
    }

    interface Presenter extends BaseContract.BasePresenter<BookShelfContract.View>{

        void refreshCollBooks();

        void updateCollBooks(List<CollBookBean> collBooks);

        void loadRecommendBooks(String gender);

        void createDownloadTask(CollBookBean bean);
    }
}
