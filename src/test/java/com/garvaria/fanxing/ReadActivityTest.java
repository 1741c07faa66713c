/*
 * Runs ReadActivity and ReadPresenter against the shared LocalServer and checks what the reader
 * shows, the progress BookRepository stores, and the bookshelf JSON kept in SharedPreUtils under
 * "bookshelfArr". open builds a CollBookBean and the extras of a launch from the bookshelf; shows
 * compares the title and content views; shelf parses the stored shelf back into ShanDianBook
 * objects. Leaving the reader either asks whether to shelve the book or, when the book is already
 * shelved, moves it to the front, and both paths are covered. The last test drives ReadPresenter
 * directly through a stub view to see a failed chapter load reported and left unstored.
 */
package com.garvaria.fanxing;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvaria.fanxing.model.bean.BookRecordBean;
import com.garvaria.fanxing.model.bean.CollBookBean;
import com.garvaria.fanxing.model.local.BookRepository;
import com.garvaria.fanxing.model.shandian.BookDetailModel;
import com.garvaria.fanxing.presenter.contract.ReadContract;
import com.garvaria.fanxing.ui.reader.ReadActivity;
import com.garvaria.fanxing.ui.reader.ReadPresenter;
import com.garvaria.fanxing.ui.reader.model.book.ShanDianBook;
import com.garvaria.fanxing.ui.reader.model.chapter.ShanDianChapter;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.garvaria.fanxing.widget.page.TxtChapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The reader against the local server's data file, whose books have three chapters each, the
 * n-th titled "第n章 …" with the text "<title>，第n章。…". Reading progress is kept for the whole
 * run (BookRepository's database stays open), so the reading tests use books no other test reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {

    @Before
    public void setUp() {
        LocalServer.shared();
    }

    /**
     * The reader as the bookshelf opens it.
     */
    private static ReadActivity open(String bid, String title) {
        // The book id goes in as the bean's _id; the book is marked collected, opened from the
        // shelf, and not local.
        CollBookBean book = new CollBookBean();
        book.set_id(bid);
        book.setTitle(title);
        book.setCatId("1");
        book.setLocal(false);
        Intent intent = new Intent().putExtra("extra_is_collected", true).putExtra("isfromcase", true)
                .putExtra("extra_coll_book", book);
        return Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
    }

    private static boolean shows(ReadActivity reader, String title, String textStart) {
        // The content only has to start with the given text, since a chapter's text goes on past
        // its opening sentence.
        return title.equals(((TextView) reader.findViewById(R.id.tv_title)).getText().toString())
                && ((TextView) reader.findViewById(R.id.tv_content)).getText().toString().startsWith(textStart);
    }

    private static List<ShanDianBook> shelf() {
        return new Gson().fromJson(SharedPreUtils.getString("bookshelfArr"), new TypeToken<List<ShanDianBook>>() {}.getType());
    }

    @Test
    public void readsChapterOneThenTheNextAndAPickedOneAndSavesProgress() throws Exception {
        ReadActivity reader = open("1030", "寒江新章");
        // A new book opens at chapter 1.
        assertTrue(Wait.until(() -> shows(reader, "第1章 初遇", "寒江新章，第1章。")));

        // The next-chapter button moves one chapter on.
        reader.findViewById(R.id.read_tv_next_chapter).performClick();
        assertTrue(Wait.until(() -> shows(reader, "第2章 风波", "寒江新章，第2章。")));

        // The directory lists all three chapters; the item click at position 2 picks chapter 3,
        // and the selection marker moves from row 1 to row 2.
        reader.findViewById(R.id.read_tv_category).performClick();
        ListView directory = reader.findViewById(R.id.read_iv_category);
        assertEquals(3, directory.getAdapter().getCount());
        directory.performItemClick(null, 2, 2);
        assertTrue(Wait.until(() -> shows(reader, "第3章 转机", "寒江新章，第3章。")));
        assertTrue(directory.getAdapter().getView(2, null, directory).findViewById(R.id.category_tv_chapter).isSelected());
        assertFalse(directory.getAdapter().getView(1, null, directory).findViewById(R.id.category_tv_chapter).isSelected());

        // The saved chapter index is zero-based, so chapter 3 is 2. The chapter text is stored by
        // book id and chapter title; its first 9 characters are "寒江新章，第3章。".
        BookRecordBean record = BookRepository.getInstance().getBookRecord("1030");
        assertEquals(2, record.getCurrentChapter());
        assertEquals(3, record.getTotalChapterCount());
        assertEquals("寒江新章，第3章。", BookRepository.getInstance().getChapterInfo("1030", "第3章 转机").substring(0, 9));
    }

    @Test
    public void leavingWithYesPutsTheBookOnTheShelf() throws Exception {
        List<String> shelfUpdates = new ArrayList<>();
        // Collects every event posted under code 90908; after the book is shelved the list must
        // hold only its id.
        Disposable shelfListener = RxBus.getInstance().toObservable(90908, String.class).subscribe(shelfUpdates::add);
        ReadActivity reader = open("1031", "天涯剑歌");
        assertTrue(Wait.until(() -> shows(reader, "第1章 初遇", "天涯剑歌")));

        // Back on a book not yet shelved opens the question dialog, and pop_sure answers yes.
        reader.onBackPressed();
        Dialog question = ShadowDialog.getLatestDialog();
        question.findViewById(R.id.pop_sure).performClick();

        // The shelf held nothing before, so after the yes it holds only this book, with its id,
        // title, and isserial "1".
        List<ShanDianBook> shelf = shelf();
        assertEquals(1, shelf.size());
        assertEquals("1031", shelf.get(0).getBid());
        assertEquals("天涯剑歌", shelf.get(0).getTitle());
        assertEquals("1", shelf.get(0).getIsserial());
        shelfListener.dispose();
        assertEquals(Collections.singletonList("1031"), shelfUpdates);
        assertTrue(reader.isFinishing());
    }

    @Test
    public void leavingWithNoLeavesTheShelfAsItIs() throws Exception {
        ReadActivity reader = open("1003", "春潮情书");
        reader.onBackPressed();
        // Answering with pop_cancle still closes the reader but writes no shelf.
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_cancle).performClick();
        assertEquals("", SharedPreUtils.getString("bookshelfArr"));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void aBookAlreadyOnTheShelfMovesToTheFrontWithoutAQuestion() throws Exception {
        ShanDianBook first = new ShanDianBook();
        first.setBid("1002");
        ShanDianBook second = new ShanDianBook();
        second.setBid("1001");
        // A shelf of 1002 then 1001 is stored before the reader opens 1001.
        SharedPreUtils.putString("bookshelfArr", new Gson().toJson(List.of(first, second)));

        ReadActivity reader = open("1001", "落雪情书");
        reader.onBackPressed();

        // No dialog is shown for a book already on the shelf, and 1001 moves ahead of 1002.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(reader.isFinishing());
        List<ShanDianBook> shelf = shelf();
        assertEquals("1001", shelf.get(0).getBid());
        assertEquals("1002", shelf.get(1).getBid());
    }

    @Test
    public void aChapterListThatFailsToLoadIsReported() throws Exception {
        // Only the next chapter-list request fails; the reader then shows the book title and the
        // chapter error text in place of a chapter.
        LocalServer.shared().failNext("/v8/book/chapter.api", 500, 1);
        ReadActivity reader = open("1001", "落雪情书");
        assertTrue(Wait.until(() -> shows(reader, "落雪情书", reader.getString(R.string.read_chapter_error))));
    }

    @Test
    public void aChapterThatFailsToLoadIsReportedAndNotStored() throws Exception {
        // A one-element array, so the anonymous view can set the flag the wait reads.
        boolean[] failed = {false};
        ReadPresenter presenter = new ReadPresenter();
        presenter.attachView(new ReadContract.ShanDianView() {
            public void exitAndCheckAddedBookShelf(boolean isLogin, boolean notOnShelf, List<ShanDianBook> books) {
            }

            public void showBookDetailUI(BookDetailModel bookDetail) {
            }

            public void errorShanDianChapter() {
                failed[0] = true;
            }

            public void showShanDianCategory(List<ShanDianChapter> chapters) {
            }

            public void finishShanDianChapter() {
            }

            public void showError() {
            }

            public void complete() {
            }
        });
        // The books have three chapters, so a chapter with id 4 cannot load: the presenter must
        // call errorShanDianChapter and store no text under that title.
        TxtChapter missing = new TxtChapter();
        missing.setId("4");
        missing.setBookId("1001");
        missing.setTitle("第4章");
        presenter.loadChapter(null, null, "1001", "", "1", Collections.singletonList(missing));

        assertTrue(Wait.until(() -> failed[0]));
        assertNull(BookRepository.getInstance().getChapterInfo("1001", "第4章"));
    }
}
