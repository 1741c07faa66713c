/*
 * Loads a page of bill entries from BookMailRemoteRepository into a BillView. Both methods build
 * the same parameter map and sign it, send the request through RxUtils::toSimpleSingle, and
 * register the subscription with addDisposable. They differ only in the device field map sent with
 * the request and in the view callback that receives the data: finishBill for loadBill and
 * finishBillMore for loadBillMore.
 */
package com.garvaria.fanxing.presenter;

import com.garvaria.fanxing.App;
import com.garvaria.fanxing.presenter.contract.BookShopContract;
import com.garvaria.fanxing.ui.base.RxPresenter;
import com.garvaria.fanxing.ui.net.BookMailRemoteRepository;
import com.garvaria.fanxing.utils.DeviceUtils;
import com.garvaria.fanxing.utils.IOUtils;
import com.garvaria.fanxing.utils.RxUtils;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.common.adlibrary.utils.SignUtil;

import java.util.HashMap;
import java.util.Map;

public class BillPresenter extends RxPresenter<BookShopContract.BillView>  implements BookShopContract.BillPresenter {
    /**
     * Read once when the presenter is built, so a later change to the stored "is_san" value is not
     * seen by this instance.
     */
    String nci = SharedPreUtils.getString("is_san");

    /**
     * Adds nothing beyond the parent's detach.
     */
    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void loadBill(String level_id, String timestamp,String start, String nsc) {
        // The map is used only to compute the signature; getBill receives the same values as
        // separate arguments, so the map and the call must change together.
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("channel", DeviceUtils.getChannelCode());
        params.put("class_id", level_id);
        params.put("start", start);
        params.put("limit", "30");
        params.put("nsc", nsc);
        params.put("nci", nci);

        // request signature: upper-case MD5 of the sorted parameters plus the secret
        String encryptData = SignUtil.putPairsSequenceAndTogether(params);
        encryptData = encryptData + "&secret=YOUR_API_SECRET";
        String sign = IOUtils.md5(encryptData).toUpperCase();

        addDisposable(BookMailRemoteRepository.getInstance()
                .getBill(level_id,DeviceUtils.getChannelCode(), timestamp, start, nsc, nci,  sign,DeviceUtils.getDeviceInfoMap())
                .compose(RxUtils::toSimpleSingle)
                .subscribe(classificationModel -> {
                            // A non-200 code skips finishBill, but complete is still called.
                            if(classificationModel.getCode().intValue() == 200){
                                mView.finishBill(classificationModel.getData());
                            }
                            mView.complete();
                        }
                ,  e ->{
                            // On failure only showError is called, not complete, and only while a
                            // view is attached.
                            if (null != mView){
                                mView.showError();
                            }
                        }));
    }

    @Override
    public void loadBillMore(String level_id, String timestamp,String start, String nsc) {
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("channel", DeviceUtils.getChannelCode());
        params.put("class_id", level_id);
        params.put("start", start);
        params.put("limit","30");
        params.put("nsc", nsc);
        params.put("nci", nci);

        String encryptData = SignUtil.putPairsSequenceAndTogether(params);
        encryptData = encryptData + "&secret=YOUR_API_SECRET";
        String sign = IOUtils.md5(encryptData).toUpperCase();

        addDisposable(BookMailRemoteRepository.getInstance()
                .getBill(level_id,DeviceUtils.getChannelCode(), timestamp, start, nsc, nci,  sign,DeviceUtils.getLogCommonFields(App.getContext()))
                .compose(RxUtils::toSimpleSingle)
                .subscribe(classificationModel -> {
                            // As in loadBill, any code still reaches complete; only 200 delivers
                            // data.
                            if(classificationModel.getCode().intValue() == 200){
                                mView.finishBillMore(classificationModel.getData());
                            }
                            mView.complete();
                        }
                ,  e ->{
                            if (null != mView){
                                mView.showError();
                            }
                        }));
    }
}
