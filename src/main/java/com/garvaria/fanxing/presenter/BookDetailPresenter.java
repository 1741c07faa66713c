/*
 * Fills the book detail screen from two independent signed requests, both started by
 * refreshBookDetail: one for the book itself and one for the recommendation list. Each request
 * runs on the io scheduler and delivers on the main thread. The book request calls showNull or
 * finishRefresh, and the recommendation request calls finishRecommendBookList. Each successful
 * response calls complete, so it can be called up to twice per refresh, in either order.
 */
package com.garvaria.fanxing.presenter;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.garvaria.fanxing.model.shandian.BaseBookResp;
import com.garvaria.fanxing.model.shandian.BookDetailModel;
import com.garvaria.fanxing.presenter.contract.BookDetailContract;
import com.garvaria.fanxing.ui.base.RxPresenter;
import com.garvaria.fanxing.ui.reader.remote.ShanDianRemoteRepository;
import com.garvaria.fanxing.utils.DeviceUtils;
import com.garvaria.fanxing.utils.IOUtils;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.common.adlibrary.utils.SignUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BookDetailPresenter extends RxPresenter<BookDetailContract.View> implements BookDetailContract.Presenter{
    /**
     * Read from stored "is_san" once at construction; nsc is supplied by each caller.
     */
    String nci = SharedPreUtils.getString("is_san");
    /**
     * Signs channel, timestamp, bid, nsc and nci. The map is passed to the request along with the
     * separate values.
     */
    private void refreshBook(String timestamp,  String bid, String nsc) {
        Map<String, String> params = new HashMap<>();
        params.put("channel", DeviceUtils.getChannelCode());
        params.put("timestamp", timestamp);
        params.put("bid", bid);
        params.put("nsc", nsc);
        params.put("nci", nci);

        // request signature: upper-case MD5 of the sorted parameters plus the secret
        String encryptData = SignUtil.putPairsSequenceAndTogether(params);
        encryptData = encryptData + "&secret=YOUR_API_SECRET";
        String sign = IOUtils.md5(encryptData).toUpperCase();
        // A full SingleObserver is used, so the Disposable is registered in onSubscribe before any
        // result arrives.
        ShanDianRemoteRepository.getInstance()
                .getShanDianBookDetail(bid,timestamp,nsc,nci,DeviceUtils.getChannelCode(),params,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseBookResp<BookDetailModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseBookResp<BookDetailModel> bookMail) {
                        handleDetailResponse(bookMail);
                    }

                    // A non-200 code shows the server's message through showNull instead of
                    // delivering data. complete runs in both branches.
                    private void handleDetailResponse(BaseBookResp<BookDetailModel> bookMail) {
                        if (bookMail.getCode().intValue()!=200) {
                            mView.showNull(bookMail.getMsg());
                        }else {
                            BookDetailModel result=bookMail.getData();
                            mView.finishRefresh(result);
                        }
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure calls showError without complete.
                        if (null != mView)
                            mView.showError();
                    }
                });
    }

    /**
     * start is converted to a string for the signature, so 0 is signed as "0". likeBooks is sent
     * but not signed.
     */
    private void refreshRecommend(String bid, String timestamp, int start, String nsc, Map<String, String> likeBooks) {
        Map<String, String> params = new HashMap<>();
        params.put("bid" , bid);
        params.put("timestamp" , timestamp);
        params.put("channel" , DeviceUtils.getChannelCode());
        params.put("nsc" , nsc);
        params.put("nci" , nci);
        params.put("start" , start+"");

        String encryptData = SignUtil.putPairsSequenceAndTogether(params);
        encryptData = encryptData + "&secret=YOUR_API_SECRET";
        String sign = IOUtils.md5(encryptData).toUpperCase();

        addDisposable(ShanDianRemoteRepository.getInstance()
                .getRecommendLikeBooks(bid, timestamp, start,  nsc, nci, DeviceUtils.getChannelCode(), sign,likeBooks)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(classificationModel -> {
                            // Only code 200 delivers the list, but complete is called for any
                            // code. A failure is only logged, and the view is not told.
                            if (classificationModel.getCode().intValue()==200) {
                                mView.finishRecommendBookList(classificationModel.getData());
                            }
                            mView.complete();
                        },
                        throwable -> LogUtils.e(throwable)));
    }

    @Override
    public void refreshBookDetail(Context context, String bid, String timestamp, int start, String nsc, Map<String, String> likeBooks) {
        // Both requests are fired at once without waiting on each other.
        refreshBook(timestamp,  bid, nsc);
        refreshRecommend(bid, timestamp, start,  nsc, likeBooks);
    }
}
