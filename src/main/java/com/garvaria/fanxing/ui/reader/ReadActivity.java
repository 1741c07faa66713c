/*
 * Control passes through presenter callbacks in a fixed order: processLogic reads the book and
 * saved position and asks only for the detail; showBookDetailUI sets up the directory and then
 * asks for chapters; showShanDianCategory turns them into TxtChapters and opens the saved
 * position. openChapter and finishShanDianChapter share mChapters and mCurrentChapter, the second
 * re-reading the store for whichever chapter is open when a download ends. Back goes through the
 * presenter, whose answer in exitAndCheckAddedBookShelf decides whether to ask before closing.
 */
package com.garvaria.fanxing.ui.reader;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.Gson;
import com.garvaria.fanxing.R;
import com.garvaria.fanxing.RxBus;
import com.garvaria.fanxing.model.bean.BookRecordBean;
import com.garvaria.fanxing.model.bean.CollBookBean;
import com.garvaria.fanxing.model.local.BookRepository;
import com.garvaria.fanxing.model.shandian.BookDetailModel;
import com.garvaria.fanxing.presenter.contract.ReadContract;
import com.garvaria.fanxing.ui.adapter.DirectoryAdapter;
import com.garvaria.fanxing.ui.base.BaseActivity;
import com.garvaria.fanxing.ui.reader.model.book.ShanDianBook;
import com.garvaria.fanxing.ui.reader.model.chapter.ShanDianChapter;
import com.garvaria.fanxing.utils.Constant;
import com.garvaria.fanxing.utils.DeviceUtils;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.garvaria.fanxing.utils.TextConverter;
import com.garvaria.fanxing.widget.page.TxtChapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The reader of one book (extra "extra_coll_book"): loads the book's detail, then its chapter
 * list, then opens the chapter last read (the first one for a new book). A chapter's text is
 * downloaded into the local store once and always shown from there. Leaving asks to put a book
 * that is not on the shelf yet onto it.
 */
public class ReadActivity extends BaseActivity implements ReadContract.ShanDianView {

    private DrawerLayout mDlSlide;
    private ListView mLvCategory;
    private ScrollView mSvPage;
    private TextView mTvChapterTitle;
    private TextView mTvChapterText;

    private ReadPresenter mPresenter;
    private DirectoryAdapter mDirectoryAdapter;
    private CollBookBean mCollBook;
    private String mBookId;
    private BookDetailModel mBookDetail;
    private final List<TxtChapter> mChapters = new ArrayList<>();
    /**
     * Index into mChapters of the open chapter and also the saved reading position; it can point
     * past the end of the list until showShanDianCategory clamps it.
     */
    private int mCurrentChapter;
    /**
     * Both are read once from the preferences keys is_vpn and gender and passed unchanged to the
     * presenter's requests.
     */
    private String nsc;
    private String gid;

    @Override
    protected int getContentId() {
        return R.layout.activity_full2_text1_read_screen2;
    }

    @Override
    protected void initWidget() {
        mDlSlide = find(R.id.read_dl_slide);
        mLvCategory = find(R.id.read_iv_category);
        mSvPage = find(R.id.read_pv_page);
        mTvChapterTitle = find(R.id.tv_title);
        mTvChapterText = find(R.id.tv_content);

        find(R.id.read_tv_pre_chapter).setOnClickListener(v -> {
            // A saved position of 5 makes mCurrentChapter 5 before any chapter has loaded, so the
            // emptiness check keeps openChapter from indexing an empty list.
            if (mCurrentChapter > 0 && !mChapters.isEmpty()) openChapter(mCurrentChapter - 1);
        });
        find(R.id.read_tv_next_chapter).setOnClickListener(v -> {
            // With no chapters, size() - 1 is -1 and no index passes; on the last chapter the tap
            // does nothing either.
            if (mCurrentChapter < mChapters.size() - 1) openChapter(mCurrentChapter + 1);
        });
        find(R.id.read_tv_category).setOnClickListener(v -> {
            if (mChapters.isEmpty()) return;
            // Scrolls the directory to the open chapter before the drawer slides in.
            mLvCategory.setSelection(mCurrentChapter);
            mDlSlide.openDrawer(GravityCompat.START);
        });
        mLvCategory.setOnItemClickListener((parent, view, position, id) -> {
            mDlSlide.closeDrawer(GravityCompat.START);
            // The row position is used straight as an index into mChapters, so the directory must
            // list chapters in the same order.
            openChapter(position);
        });
    }

    @Override
    protected void processLogic() {
        // The extra is required: the book id is read from it on the next line.
        mCollBook = (CollBookBean) getIntent().getSerializableExtra("extra_coll_book");
        mBookId = mCollBook.get_id();
        nsc = SharedPreUtils.getString("is_vpn");
        gid = SharedPreUtils.getString("gender");
        mTvChapterTitle.setText(TextConverter.convertCC(mCollBook.getTitle()));
        // Without a saved record mCurrentChapter stays 0, the first chapter.
        BookRecordBean record = BookRepository.getInstance().getBookRecord(mBookId);
        if (record != null) {
            mCurrentChapter = record.getCurrentChapter();
        }
        mPresenter = new ReadPresenter();
        mPresenter.attachView(this);
        // Only the detail is asked for here; the chapter list is requested in showBookDetailUI,
        // once the directory adapter exists to receive it.
        mPresenter.loadBookDetail(mBookId, nsc, this);
    }

    @Override
    public void showBookDetailUI(BookDetailModel bookDetail) {
        mBookDetail = bookDetail;
        mDirectoryAdapter = new DirectoryAdapter(bookDetail);
        mLvCategory.setAdapter(mDirectoryAdapter);
        // Requested after setAdapter because showShanDianCategory calls refreshItems on
        // mDirectoryAdapter.
        mPresenter.loadCategory(this, DeviceUtils.getDeviceInfoMap(), mBookId, nsc, gid);
    }

    @Override
    public void showShanDianCategory(List<ShanDianChapter> chapters) {
        // Cleared first so a repeated answer replaces the list instead of appending to it.
        mChapters.clear();
        for (ShanDianChapter chapter : chapters) {
            TxtChapter txtChapter = new TxtChapter();
            txtChapter.setId(chapter.getChapterid());
            txtChapter.setBookId(chapter.getBookId());
            txtChapter.setTitle(chapter.getTitle());
            mChapters.add(txtChapter);
        }
        mDirectoryAdapter.refreshItems(mChapters);
        if (!mChapters.isEmpty()) {
            // A saved position of 12 against 10 chapters opens index 9, the last; an empty list
            // opens nothing.
            openChapter(Math.min(mCurrentChapter, mChapters.size() - 1));
        }
    }

    /**
     * Shows the chapter at this position, from the store or else once it is downloaded, marks it
     * in the directory and saves it as the reading progress.
     */
    private void openChapter(int position) {
        // Progress is saved before any text is shown, so a chapter whose download fails still
        // counts as the one being read.
        mCurrentChapter = position;
        mDirectoryAdapter.setChapter(position);
        BookRepository.getInstance().saveBookRecord(new BookRecordBean(mBookId, position, mChapters.size()));
        TxtChapter chapter = mChapters.get(position);
        mTvChapterTitle.setText(TextConverter.convertCC(chapter.getTitle()));
        // When the store lacks the text, a loading message stands in and only this chapter is
        // requested; finishShanDianChapter then shows it from the store.
        if (!showChapterText()) {
            mTvChapterText.setText(R.string.read_chapter_loading);
            mPresenter.loadChapter(this, DeviceUtils.getDeviceInfoMap(), mBookId, nsc, gid,
                    Collections.singletonList(chapter));
        }
    }

    /**
     * Shows the open chapter's text from the store; false when it is not stored yet.
     */
    private boolean showChapterText() {
        // The store is looked up by book id and chapter title, not by chapter id.
        String text = BookRepository.getInstance().getChapterInfo(mBookId, mChapters.get(mCurrentChapter).getTitle());
        if (text == null) {
            return false;
        }
        mTvChapterText.setText(TextConverter.convertCC(text));
        // Back to the top so a new chapter does not open at the previous chapter's scroll offset.
        mSvPage.scrollTo(0, 0);
        return true;
    }

    @Override
    public void finishShanDianChapter() {
        // Uses mCurrentChapter as it is now: if the reader moved on meanwhile, this shows the
        // newly open chapter when stored and otherwise leaves its loading text.
        showChapterText();
    }

    @Override
    public void errorShanDianChapter() {
        mTvChapterText.setText(R.string.read_chapter_error);
    }

    @Override
    public void onBackPressed() {
        // The screen is not closed here; exitAndCheckAddedBookShelf finishes it once the presenter
        // answers.
        mPresenter.addBookShelf(mBookId);
    }

    @Override
    public void exitAndCheckAddedBookShelf(boolean isLogin, boolean notOnShelf, List<ShanDianBook> books) {
        // Already on the shelf: close without asking.
        if (!notOnShelf) {
            finish();
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_read_add_bookshelf);
        dialog.findViewById(R.id.pop_sure).setOnClickListener(v -> {
            dialog.dismiss();
            // A null shelf list becomes an empty one so the book can still be added.
            addToBookShelf(books == null ? new ArrayList<>() : books);
            finish();
        });
        dialog.findViewById(R.id.pop_cancle).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    /**
     * Puts the book at the front of the shelf and tells the shelf to reload.
     */
    private void addToBookShelf(List<ShanDianBook> books) {
        ShanDianBook book = new ShanDianBook();
        book.setBid(mBookId);
        book.setTitle(mCollBook.getTitle());
        book.setThumb(mCollBook.getCover());
        book.setAuthor(mCollBook.getAuthor());
        book.setDescription(mCollBook.getShortIntro());
        book.setCatid(mCollBook.getCatId());
        if (mBookDetail != null) {
            // Serial status comes only from the detail and stays unset if the detail never
            // arrived.
            book.setIsserial(mBookDetail.getIsserial());
        }
        // Index 0 puts the book first; the whole list is then written as JSON under
        // BOOK_SHELF_ARR.
        books.add(0, book);
        SharedPreUtils.putString(Constant.BOOK_SHELF_ARR, new Gson().toJson(books));
        // Posted after the list is written, so a listener that reloads from preferences sees the
        // new entry.
        RxBus.getInstance().post(Constant.UPDATE_BOOK_SHELF, mBookId);
    }

    @Override
    public void showError() {
    }

    @Override
    public void complete() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
