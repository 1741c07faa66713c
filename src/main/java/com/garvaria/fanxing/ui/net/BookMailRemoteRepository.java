/*
 * Wraps the mall, ranking, category filter and category list endpoints of BookMailApi, using the
 * shared Retrofit from BookMailRemoteHelper. Most methods forward their arguments unchanged.
 * getBill and getClassification fix the page size at "30" and the app value at "FXBook". getsort
 * takes its nsc and nci values from SharedPreUtils. Each method returns the cold Single, so
 * callers choose the schedulers and subscribe.
 */
package com.garvaria.fanxing.ui.net;

import com.garvaria.fanxing.model.bean.BookClassificationModel;
import com.garvaria.fanxing.model.bean.BookSortModel;
import com.garvaria.fanxing.model.shandian.BaseBookResp;
import com.garvaria.fanxing.ui.net.model.BookMailModel;
import com.garvaria.fanxing.utils.SharedPreUtils;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

public class BookMailRemoteRepository {

    /**
     * Created once in the constructor from the helper's Retrofit, so every request uses that
     * client's host, timeouts and converters.
     */
    private final BookMailApi bookMailApi;

    public static BookMailRemoteRepository getInstance() {
        return BookMailRemoteRepositoryHolder.instance;
    }

    private BookMailRemoteRepository() {
        bookMailApi = BookMailRemoteHelper.getInstance().getRetrofit().create(BookMailApi.class);
    }

    /**
     * The tab argument is sent as the "tap" query parameter.
     */
    public Single<BookMailModel> changeMailData(String tab, String disid, int page,
                                                Map<String, String> params) {
        return bookMailApi.changeBookMailData(tab, disid, page, params);
    }

    /**
     * tab is sent as the class_id form field; the limit is fixed at "30" and the app query at
     * "FXBook".
     */
    public Single<BaseBookResp<BookClassificationModel>> getBill(String tab,
                                                                 String channel,
                                                                 String timeStamp,
                                                                 String start,
                                                                 String nsc,
                                                                 String nci,
                                                                 String sign,
                                                                 Map<String, String> params) {
        // Calls with start "0" and then "30" fetch consecutive pages of 30 entries.
        return bookMailApi.getBill(tab,channel, timeStamp, start, "30",nsc, nci, sign,"FXBook", params);
    }

    /**
     * The argument order is rearranged to match the interface, with app "FXBook" placed first and
     * the limit "30" inserted after start.
     */
    public Single<BaseBookResp<BookClassificationModel>> getClassification(String channel,
                                                                 String cid,
                                                                 String wordcount,
                                                                 String sort,
                                                                 String isserial,
                                                                 String start,
                                                                 String timeStamp,
                                                                 String nsc,
                                                                 String nci,
                                                                 String sign,
                                                                 Map<String, String> params) {
        return bookMailApi.getClassification("FXBook",channel, cid, wordcount, sort, isserial,start,"30", timeStamp,nsc, nci, sign, params);
    }


    /**
     * Reads nsc and nci from the stored preferences under the keys "is_vpn" and "is_san", so their
     * values are whatever was last saved under those keys.
     */
    public Single<BookSortModel> getsort(Map<String, String> params) {
        return bookMailApi.getSort(SharedPreUtils.getString("is_vpn"),SharedPreUtils.getString("is_san"),"FXBook" ,params);
    }

    /**
     * A pass-through to the mall list endpoint, so the caller must supply the gid, timestamp,
     * channel, nsc, nci and sign values itself.
     */
    public Single<BookMailModel> loadBookMailData(String gid,
                                                  String timestamp,
                                                  String channel,
                                                  String nsc,
                                                  String nci,
                                                  int page,
                                                  String sign,
                                                  Map<String, String> params){
        return bookMailApi.loadBookMailData(gid,timestamp,channel,nsc,nci, page,sign, params);
    }

    /**
     * The JVM initializes this holder on the first call to getInstance, creating the single
     * repository and its API proxy at that moment.
     */
    private static abstract class BookMailRemoteRepositoryHolder {
        static final BookMailRemoteRepository instance = new BookMailRemoteRepository();
    }
}
