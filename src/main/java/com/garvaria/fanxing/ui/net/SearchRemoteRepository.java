/*
 * Exposes the search calls, which are the hot words, keyword suggestions, search results and
 * default query, through a singleton built on SearchRemoteHelper's Retrofit. It reuses the
 * BookMailApi interface but calls only its four search methods. Every argument is forwarded
 * unchanged, so callers must compute the timestamp and sign themselves. Each method returns a cold
 * Single that the caller subscribes to.
 */
package com.garvaria.fanxing.ui.net;

import com.garvaria.fanxing.model.bean.BookHotKeyWord;
import com.garvaria.fanxing.model.search.BookSearchKeyWordModel;
import com.garvaria.fanxing.model.shandian.BaseSearchResp;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

public class SearchRemoteRepository {
    /**
     * Created from SearchRemoteHelper rather than BookMailRemoteHelper, so these requests follow
     * that helper's Retrofit configuration and host.
     */
    private final BookMailApi bookMailApi;

    public static SearchRemoteRepository getInstance() {
        return SearchRemoteRepositoryHolder.instance;
    }

    // 热搜词和关键字接口
    public Single<BookHotKeyWord> getHotWords(String nsc,
                                              String nci,
                                              String timeStamp,
                                              String gid,
                                              String channel,
                                              String sign,
                                              Map<String, String> params){

        // Posts to /server/v8/topquery with sign added to the query string.
        return bookMailApi.getHotWordPackage(nsc, nci, timeStamp, gid, channel,sign,params);
    }

    public Single<BaseSearchResp> getKeyWords(String nsc,
                                              String nci,
                                              String query,
                                              String timeStamp,
                                              String gid,
                                              String channel,
                                              String sign,
                                              Map<String, String> params){

        // The query text goes into the form body next to the other fields, and the result is
        // parsed as BaseSearchResp.
        return bookMailApi.getKeyWordPacakge( nsc, nci, query, timeStamp, gid, channel,sign,params);
    }

    public Single<BookSearchKeyWordModel> getSearchBooks(String nsc,
                                                                   String nci,
                                                                   String query,
                                                                   String timeStamp,
                                                                   String gid,
                                                                   String channel,
                                                                   String sign,
                                                                   Map<String, String> params){

        // Uses the same fields as getKeyWords, but posts to /server/v8/search and parses the
        // result as BookSearchKeyWordModel.
        return bookMailApi.getSearchBookPackage( nsc, nci, query, timeStamp, gid, channel,sign,params);
    }
    public Single<BaseSearchResp> getSearchBooksDefault(String nsc,
                                                              String nci,
                                                              String timeStamp,
                                                              String gid,
                                                              String channel,
                                                              String sign,
                                                              Map<String, String> params){
        // There is no query field here; the call posts to /server/v8/defaultquery.
        return bookMailApi.getSearchBookPackagedefau(nsc, nci, timeStamp, gid, channel,sign,params);
    }
    /**
     * Private, so the only instance is the one the holder creates.
     */
    private SearchRemoteRepository() {
        bookMailApi = SearchRemoteHelper.getInstance().getRetrofit().create(BookMailApi.class);
    }

    /**
     * The JVM loads this holder on the first call to getInstance and runs its initializer once.
     */
    private static abstract class SearchRemoteRepositoryHolder {
        static final SearchRemoteRepository instance = new SearchRemoteRepository();
    }
}
