/*
 * The presenter's refreshBookBrief takes a single book string, while the view's finishRefresh
 * receives a whole list of BillBookBean.
 */
package com.garvaria.fanxing.presenter.contract;

import com.garvaria.fanxing.model.bean.BillBookBean;
import com.garvaria.fanxing.ui.base.BaseContract;

import java.util.List;

public interface BillBookContract {

    interface View extends BaseContract.BaseView {
        void finishRefresh(List<BillBookBean> books);
    }

    interface Presenter extends BaseContract.BasePresenter<BillBookContract.View> {
        void refreshBookBrief(String book);
    }
}
