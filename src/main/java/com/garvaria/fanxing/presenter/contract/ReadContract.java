package com.garvaria.fanxing.presenter.contract;

import android.content.Context;

import com.garvaria.fanxing.model.shandian.BookDetailModel;
import com.garvaria.fanxing.ui.base.BaseContract;
import com.garvaria.fanxing.ui.reader.model.book.ShanDianBook;
import com.garvaria.fanxing.ui.reader.model.chapter.ShanDianChapter;
import com.garvaria.fanxing.widget.page.TxtChapter;

import java.util.List;
import java.util.Map;

/**
 * MVP contract of the reader: book detail, chapter list, chapter download and the shelf check on
 * exit.
 */
public interface ReadContract {

    interface ShanDianView extends BaseContract.BaseView {
        /**
         * isLogin: a uid is stored; notOnShelf: the book is not on the shelf yet; books: the shelf
         * (null when the shelf is empty).
         */
        void exitAndCheckAddedBookShelf(boolean isLogin, boolean notOnShelf, List<ShanDianBook> books);

        void showBookDetailUI(BookDetailModel bookDetail);

        void errorShanDianChapter();

        void showShanDianCategory(List<ShanDianChapter> chapters);

        /**
         * One requested chapter has been saved to the cache.
         */
        void finishShanDianChapter();
    }

    interface ShanDianPresenter extends BaseContract.BasePresenter<ShanDianView> {
        void addBookShelf(String bid);

        void loadBookDetail(String bid, String nsc, Context context);

        void loadCategory(Context context, Map<String, String> param, String bid, String nsc, String gid);

        /**
         * Asks for the chapters in bookChapters. Each one saved to the cache calls
         * finishShanDianChapter once, so one call may bring several callbacks.
         */
        void loadChapter(Context context, Map<String, String> param, String bookId, String nsc, String gid, List<TxtChapter> bookChapters);
    }
}
