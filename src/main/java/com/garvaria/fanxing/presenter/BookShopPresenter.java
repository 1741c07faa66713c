/*
 * Loads bookstore page data for a gid: the first load fills banners and framed book lists, and
 * later calls append more frames. nsc and nci come from the stored "is_vpn" and "is_san" values,
 * read once at construction. Both methods sign the same six parameters (timestamp, channel, gid,
 * nsc, nci, page) and send likeBooks unsigned.
 */
package com.garvaria.fanxing.presenter;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.garvaria.fanxing.presenter.contract.BookShopContract;
import com.garvaria.fanxing.ui.base.RxPresenter;
import com.garvaria.fanxing.ui.net.BookMailRemoteRepository;
import com.garvaria.fanxing.ui.net.model.Banner_;
import com.garvaria.fanxing.ui.net.model.BookMailModel;
import com.garvaria.fanxing.utils.DeviceUtils;
import com.garvaria.fanxing.utils.IOUtils;
import com.garvaria.fanxing.utils.RxUtils;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.common.adlibrary.utils.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookShopPresenter extends RxPresenter<BookShopContract.View> implements BookShopContract.Presenter {
    /**
     * Both values are read once, so this instance does not see later changes to the stored
     * "is_vpn" and "is_san" values.
     */
    String nsc = SharedPreUtils.getString("is_vpn");
    String nci = SharedPreUtils.getString("is_san");

    @Override
    public void loadBookMail(Context context, String gid,final int index, String timestamp,Map<String, String> likeBooks ) {

        Map<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("channel", DeviceUtils.getChannelCode());
        params.put("gid", gid);
        params.put("nsc", nsc);
        params.put("nci", nci);
        // The page number is signed as a decimal string, so index 2 becomes "2".
        params.put("page", index+"");


        // request signature: upper-case MD5 of the sorted parameters plus the secret
        String encryptData = SignUtil.putPairsSequenceAndTogether(params);
        encryptData = encryptData + "&secret=YOUR_API_SECRET";
        String sign = IOUtils.md5(encryptData).toUpperCase();
        addDisposable(BookMailRemoteRepository.getInstance()
                .loadBookMailData(gid, timestamp, DeviceUtils.getChannelCode() ,nsc, nci, index, sign,likeBooks)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(bookMail -> {
                    // A non-200 code shows an error and skips complete.
                    if (bookMail.getCode() != 200){
                        if (null != mView)
                            mView.showError();
                    }else {
                        List<Banner_> banner = bookMail.getData().getBanner();
                        // Banners are delivered only when present and non-empty.
                        if (banner != null && !banner.isEmpty()) {
                            mView.finishBanner(banner);
                        }
                        List<BookMailModel.DataBean.FrameBean> frameBeans = bookMail.getData().getFrame();
                        // An empty frame list skips finishFramedBooks, but complete is still
                        // called.
                        if(!frameBeans.isEmpty()){
                            mView.finishFramedBooks(frameBeans);
                        }
                        mView.complete();
                    }
                
                        },e->{
                            if (null != mView)
                                mView.showError();
                        }
                ));
    }
    @Override
    public void loadMoreBookList(Context context, String gid,final int pageIndex, String timestamp, Map<String, String> likeBooks) {
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("channel", DeviceUtils.getChannelCode());
        params.put("gid", gid);
        params.put("nsc", nsc);
        params.put("nci", nci);
        params.put("page", pageIndex+"");

        String encryptData = SignUtil.putPairsSequenceAndTogether(params);
        encryptData = encryptData + "&secret=YOUR_API_SECRET";
        String sign = IOUtils.md5(encryptData).toUpperCase();
        addDisposable(BookMailRemoteRepository.getInstance()
                .loadBookMailData(gid, timestamp,  DeviceUtils.getChannelCode(), nsc, nci, pageIndex , sign,likeBooks)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(bookMail -> {
                            // Any code, including an error code, is passed straight to
                            // finishMoreBooks; an answer without data passes an empty page.
                            List<BookMailModel.DataBean.FrameBean> result = bookMail.getData() == null
                                    ? new ArrayList<>() : bookMail.getData().getFrame();
                            // A failure below is only logged; neither showError nor complete is
                            // called.
                            mView.finishMoreBooks(result);
                        },
                        throwable -> LogUtils.e(throwable)));
    }
}
