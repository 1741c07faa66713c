/*
 * Links a view that receives one BillboardPackage through finishRefresh to a presenter whose
 * loadBillboardList takes no arguments.
 */
package com.garvaria.fanxing.presenter.contract;

import com.garvaria.fanxing.model.bean.packages.BillboardPackage;
import com.garvaria.fanxing.ui.base.BaseContract;

public interface BillboardContract {

    interface View extends BaseContract.BaseView {
        void finishRefresh(BillboardPackage billList);
    }

    interface Presenter extends BaseContract.BasePresenter<BillboardContract.View> {
        void loadBillboardList();
    }
}
