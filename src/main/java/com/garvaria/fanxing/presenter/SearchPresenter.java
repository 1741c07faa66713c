/*
 * Runs four signed search requests through SearchRemoteRepository and forwards each result to a
 * SearchContract.View: a query search, a default keyword, hot words and keywords for a query.
 * Every method puts timestamp, channel, gid, nsc, the stored nci and, where there is one, the
 * query into a map. It signs that map as an upper-case MD5 of the SignUtil-joined pairs plus a
 * fixed secret. It then passes the signature and the caller's body map to the repository, and the
 * body map is not part of the signature.
 */
package com.garvaria.fanxing.presenter;

import android.content.Context;

import com.garvaria.fanxing.presenter.contract.SearchContract;
import com.garvaria.fanxing.ui.base.RxPresenter;
import com.garvaria.fanxing.ui.net.SearchRemoteRepository;
import com.garvaria.fanxing.utils.DeviceUtils;
import com.garvaria.fanxing.utils.IOUtils;
import com.garvaria.fanxing.utils.RxUtils;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.common.adlibrary.utils.SignUtil;

import java.util.HashMap;
import java.util.Map;

public class SearchPresenter extends RxPresenter<SearchContract.View> implements SearchContract.Presenter {
    /**
     * Read once from SharedPreUtils under the key "is_san" when the presenter is constructed, and
     * every request signs and sends this cached value, so a later change to that preference is not
     * seen by an existing presenter.
     */
    String nci = SharedPreUtils.getString("is_san");

    @Override
    public void searchBook(final String nsc, String query, Context context, final String timestamp, String gid, Map<String, String> body) {
        // The map serves only for signing; the repository call gets the same values as separate
        // arguments plus the unsigned body.
        Map<String, String> parameters=new HashMap<>();
        parameters.put("timestamp", timestamp);
        parameters.put("channel", DeviceUtils.getChannelCode());
        parameters.put("gid", gid);
        parameters.put("nsc",nsc);
        parameters.put("nci",nci);
        parameters.put("query",query);
        // The secret is appended to the joined pairs instead of being a map entry, so it affects
        // the hash without being sent; the digest is upper-cased before use.
        String encryptData = SignUtil.putPairsSequenceAndTogether(parameters) + "&secret=YOUR_SIGN_SECRET";
        String sign = IOUtils.md5(encryptData).toUpperCase();

        addDisposable(SearchRemoteRepository.getInstance()
                .getSearchBooks(nsc, nci, query,timestamp,gid, DeviceUtils.getChannelCode(), sign,body)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(data -> {
                    // The whole response goes to finishBooks, while a failure calls errorBooks.
                    mView.finishBooks(data);
                }, throwable -> {
                    mView.errorBooks();
                }));

    }

    @Override
    public void searchBookdefault(final String nsc,  Context context, final String timestamp, String gid, Map<String, String> body) {
        // Same signed fields as searchBook minus query, since this request carries no search text.
        Map<String, String> parameters=new HashMap<>();
        parameters.put("timestamp", timestamp);
        parameters.put("channel", DeviceUtils.getChannelCode());
        parameters.put("gid", gid);
        parameters.put("nsc",nsc);
        parameters.put("nci",nci
        );
        String encryptData = SignUtil.putPairsSequenceAndTogether(parameters) + "&secret=YOUR_SIGN_SECRET";

        String sign = IOUtils.md5(encryptData).toUpperCase();
        addDisposable(SearchRemoteRepository.getInstance()
                .getSearchBooksDefault(nsc,nci, timestamp, gid,DeviceUtils.getChannelCode(), sign,body)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(data -> {
                    // data.getData() is turned into text by string concatenation, so a null
                    // payload reaches the view as the four-letter string "null".
                    mView.finishKeyWordsdeaf(data.getData()+"");
                }, throwable -> {
                    // Failure reuses errorBooks, the same callback a failed query search uses.
                    mView.errorBooks();
                }));
    }
    @Override
    public void searchHotWord(final String nsc,  Context context, final String timestamp, String gid, Map<String, String> body) {

        // Signed with the same fields as searchBookdefault, but only the topquery part of the
        // response is handed on.
        Map<String, String> parameters=new HashMap<>();
        parameters.put("timestamp", timestamp);
        parameters.put("channel", DeviceUtils.getChannelCode());
        parameters.put("gid", gid);
        parameters.put("nsc",nsc);
        parameters.put("nci",nci);


        String encryptData = SignUtil.putPairsSequenceAndTogether(parameters) + "&secret=YOUR_SIGN_SECRET";
        String sign = IOUtils.md5(encryptData).toUpperCase();
        addDisposable(SearchRemoteRepository.getInstance()
                .getHotWords(nsc,nci, timestamp, gid,DeviceUtils.getChannelCode(), sign,body)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(data -> {
                    // The empty error handler means a failure leaves the view untouched instead of
                    // surfacing as an unhandled RxJava error.
                    mView.finishHotWords(data.getTopquery());
                }, throwable -> {
                }));
    }
    //关键词搜索
    @Override
    public void searchKeyWord(final String nsc, String query, Context context, final String timestamp, String gid, Map<String, String> body) {
        // Signs the query together with the common fields, as searchBook does, but forwards only
        // the keyword part of the response.
        Map<String, String> parameters=new HashMap<>();
        parameters.put("timestamp", timestamp);
        parameters.put("channel", DeviceUtils.getChannelCode());
        parameters.put("gid", gid);
        parameters.put("nsc",nsc);
        parameters.put("nci",nci);
        parameters.put("query",query);

        String encryptData = SignUtil.putPairsSequenceAndTogether(parameters) + "&secret=YOUR_SIGN_SECRET";

        String sign = IOUtils.md5(encryptData).toUpperCase();

        addDisposable(SearchRemoteRepository.getInstance()
                .getKeyWords(nsc, nci, query, timestamp, gid,DeviceUtils.getChannelCode(), sign,body)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(data -> {
                    // As with hot words, failures are ignored and the view receives nothing.
                    mView.finishKeyWords(data.getKeyword());
                }, throwable -> {
                }));
    }
}
