/*
 * The four presenter requests share the same arguments: nsc, a context, a timestamp, gid and a
 * body map. Only searchBook and searchKeyWord add the typed query. The view has one callback for
 * each kind of result, plus errorBooks.
 */
package com.garvaria.fanxing.presenter.contract;

import android.content.Context;

import com.garvaria.fanxing.model.search.BookSearchKeyWordModel;
import com.garvaria.fanxing.ui.base.BaseContract;

import java.util.List;
import java.util.Map;

/**
 * Contract of the search screen: default keyword, hot words, suggestions while typing and the
 * book results.
 */
public interface SearchContract {

    interface View extends BaseContract.BaseView {
        void finishBooks(BookSearchKeyWordModel model);

        /**
         * A failed search or default-keyword request.
         */
        void errorBooks();

        /**
         * This callback receives a single keyword, while the hot-word and suggestion callbacks
         * receive lists.
         */
        void finishKeyWordsdeaf(String keyword);

        void finishHotWords(List<String> hotWords);

        void finishKeyWords(List<String> keyWords);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void searchBook(String nsc, String query, Context context, String timestamp, String gid, Map<String, String> body);

        void searchBookdefault(String nsc, Context context, String timestamp, String gid, Map<String, String> body);

        void searchHotWord(String nsc, Context context, String timestamp, String gid, Map<String, String> body);

        /**
         * Called with the text typed so far, alongside the same shared arguments as the other
         * three requests.
         */
        void searchKeyWord(String nsc, String query, Context context, String timestamp, String gid, Map<String, String> body);
    }
}
