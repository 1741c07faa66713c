/*
 * Fetches a filtered, paged book list for the classification screen and passes it to a
 * BookShopContract.ClassificationView. Both load methods follow the same steps. They put the
 * filter values into a map and sign it with an upper-case MD5 of the SignUtil-joined pairs plus a
 * fixed secret. They then call BookMailRemoteRepository.getClassification and register the
 * subscription with addDisposable. The two methods differ only in the success callback: a first
 * load reaches finishClassification and a further load reaches finishMoreBooks.
 */
package com.garvaria.fanxing.presenter;

import android.content.Context;

import com.garvaria.fanxing.presenter.contract.BookShopContract;
import com.garvaria.fanxing.ui.base.RxPresenter;
import com.garvaria.fanxing.ui.net.BookMailRemoteRepository;
import com.garvaria.fanxing.utils.DeviceUtils;
import com.garvaria.fanxing.utils.IOUtils;
import com.garvaria.fanxing.utils.RxUtils;
import com.common.adlibrary.utils.SignUtil;

import java.util.HashMap;
import java.util.Map;

public class ClassificationPresenter extends RxPresenter<BookShopContract.ClassificationView>
        implements BookShopContract.ClassificationPresenter
{

    @Override
    public void detachView()
    {
        super.detachView();
    }

    @Override
    public void loadClassification(final Context context, final String timestamp, final String cid, final String wordcount, final String sort, final String isserial, final String start, final String nsc, final String nci) {
        // The map is used only to build the signature, while the request gets the values as
        // separate arguments below, so edits to one list must be matched in the other.
        final Map<String, String> parameters = new HashMap<>();
        parameters.put("timestamp", timestamp);
        parameters.put("channel", DeviceUtils.getChannelCode());
        parameters.put("cid", cid);
        parameters.put("sort", sort);
        parameters.put("isserial", isserial);
        // wordcount is URL-encoded here and again in the request argument, so the signed text and
        // the sent text are the same encoded value.
        parameters.put("wordcount", DeviceUtils.toURLEncoded(wordcount));
        parameters.put("start", start);
        parameters.put("limit", "30");
        parameters.put("nsc", nsc);
        parameters.put("nci", nci);


        // The secret is appended after the joined pairs rather than put in the map, so it changes
        // the hash without being sent as a request field; the digest is then upper-cased and
        // passed as sign.
        String encryptData = SignUtil.putPairsSequenceAndTogether(parameters) + "&secret=YOUR_SIGN_SECRET";
        String sign = IOUtils.md5(encryptData).toUpperCase();
        addDisposable(BookMailRemoteRepository.getInstance().getClassification(DeviceUtils.getChannelCode(),
                cid,
                DeviceUtils.toURLEncoded(wordcount),
                sort,
                isserial,
                start,
                timestamp,
                nsc,
                nci,
                sign,
                DeviceUtils.getLogCommonFields(context))
                .compose(RxUtils::toSimpleSingle)
                .subscribe(data -> {
                    // A null response or one without data skips finishClassification, but
                    // complete() still runs after every successful emission.
                    if (data != null && data.getData() != null) {
                        mView.finishClassification(data.getData());
                    }
                    mView.complete();
                },
                throwable -> {
                            // On failure only showError() runs, guarded by a null check on the
                            // view; complete() is not called on this path.
                            if (mView != null) {
                                mView.showError();
                            }
                        }));
    }



    @Override
    public void loadMoreBookList(final Context context, final String timestamp, final String cid, final String wordcount, final String sort, final String isserial, final String start, final String nsc, final String nci) {
        // Builds and signs exactly the same fields as loadClassification.
        final Map<String, String> parameters = new HashMap<>();
        parameters.put("timestamp", timestamp);
        parameters.put("channel", DeviceUtils.getChannelCode());
        parameters.put("cid", cid);
        parameters.put("sort", sort);
        parameters.put("isserial", isserial);
        parameters.put("wordcount", DeviceUtils.toURLEncoded(wordcount));
        parameters.put("start", start);
        parameters.put("limit", "30");
        parameters.put("nsc", nsc);
        parameters.put("nci", nci);


        String encryptData = SignUtil.putPairsSequenceAndTogether(parameters) + "&secret=YOUR_SIGN_SECRET";
        String sign = IOUtils.md5(encryptData).toUpperCase();

        addDisposable(BookMailRemoteRepository.getInstance()
                .getClassification(DeviceUtils.getChannelCode(),
                        cid,
                        DeviceUtils.toURLEncoded(wordcount),
                        sort,
                        isserial,
                        start,
                        timestamp,
                        nsc,
                        nci,
                        sign,
                        DeviceUtils.getLogCommonFields(context))
                .compose(RxUtils::toSimpleSingle)
                .subscribe(data -> {
                            // Only this callback differs from loadClassification, sending the data
                            // to finishMoreBooks instead of finishClassification.
                            if (data != null && data.getData() != null) {

                                mView.finishMoreBooks(data.getData());
                            }
                            mView.complete();
                        },
                        throwable -> {
                            if (mView != null) {
                                mView.showError();
                            }
                        }));
    }

}
