/*
 * Drives the bookshelf, MainActivity's first tab, and its settings popup under Robolectric. Each
 * test writes books as Gson JSON to the bookshelfArr preference before building the activity, and
 * openShelf waits until the adapter holds the expected count of rows and the last one is bound. In
 * every test the list ends with a trailing item: bids names it "web" by its view type, and
 * shownBids names it "web" because it has no title view. Tests read what taps start from captured
 * intents, check edit mode's move-to-top and delete through both the stored JSON and the shown
 * titles, and check reloads after an RxBus update or a pull-to-refresh. The simplified/traditional
 * switch is checked last, and tearDown resets its setting after each test.
 */
package com.garvaria.fanxing;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.garvaria.fanxing.model.bean.BookRecordBean;
import com.garvaria.fanxing.model.bean.CollBookBean;
import com.garvaria.fanxing.model.local.BookRepository;
import com.garvaria.fanxing.ui.activity.HFiveActivity;
import com.garvaria.fanxing.ui.activity.LanguageActivity;
import com.garvaria.fanxing.ui.activity.MainActivity;
import com.garvaria.fanxing.ui.activity.SearchActivity;
import com.garvaria.fanxing.ui.activity.WeActivity;
import com.garvaria.fanxing.ui.reader.ReadActivity;
import com.garvaria.fanxing.ui.reader.model.book.ShanDianBook;
import com.garvaria.fanxing.utils.Constant;
import com.garvaria.fanxing.utils.FileUtils;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.garvaria.fanxing.utils.TextConverter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bookshelf, MainActivity's first tab, with books stored under "bookshelfArr" the way the
 * reader stores them, and its settings menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class BookshelfTest {

    /**
     * Used for its base URL in cover links and for its request log in the search box test.
     */
    private LocalServer server;

    @Before
    public void setUp() {
        server = LocalServer.shared();
        // blankj's utils keep the first app of the JVM, and ActivityUtils starts screens from its
        // activities; a test's app is a new one.
        Utils.init(RuntimeEnvironment.getApplication());
        // Written before each test builds MainActivity, so the shelf opens without any first-use
        // state.
        SharedPreUtils.putBoolean("is_first_use", false);
        SharedPreUtils.putString("gender", "1");
    }

    @After
    public void tearDown() {
        // The script mode is kept in a static field, which outlives this test's app.
        SharedPreUtils.putInt("jianfanqiehuan", 1);
        TextConverter.onLanguageSwitched();
    }

    /**
     * Author and description are derived from bid, so the reader intent's fields can be checked
     * against them; isserial "2" is the value the first test sees shown as 完本.
     */
    private static ShanDianBook book(String bid, String title, String isserial) {
        ShanDianBook book = new ShanDianBook();
        book.setBid(bid);
        book.setTitle(title);
        book.setAuthor("作者" + bid);
        book.setDescription("简介" + bid);
        book.setCatid("1");
        book.setIsserial(isserial);
        book.setThumb(LocalServer.shared().url() + "/uploads/cover.png?bid=" + bid);
        return book;
    }

    /**
     * Replaces the whole shelf with these books in argument order; duplicates are written as
     * given, so tests can check that the screen shows each book once.
     */
    private static void store(ShanDianBook... books) {
        SharedPreUtils.putString("bookshelfArr", new Gson().toJson(Arrays.asList(books)));
    }

    /**
     * The TypeToken carries the generic element type past erasure, so Gson builds ShanDianBook
     * objects and not maps.
     */
    private static List<ShanDianBook> stored() {
        return new Gson().fromJson(SharedPreUtils.getString("bookshelfArr"),
                new TypeToken<List<ShanDianBook>>() {}.getType());
    }

    /**
     * Entries of view type 2 print as "web": after an edit, the app writes the trailing item back
     * into bookshelfArr along with the books.
     */
    private static String bids(List<ShanDianBook> books) {
        return books.stream().map(b -> b.getViewType() == 2 ? "web" : b.getBid())
                .collect(Collectors.joining(","));
    }

    private static RecyclerView shelf(MainActivity main) {
        return main.findViewById(R.id.bookshelf_gridview_gv);
    }

    /** Opens the main screen and waits until the shelf shows its count of rows, all bound. */
    private static MainActivity openShelf(int rows) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = shelf(main);
        assertTrue(Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                && list.findViewHolderForAdapterPosition(rows - 1) != null));
        return main;
    }

    private static View row(RecyclerView list, int pos) {
        // Only works for a bound position; findViewHolderForAdapterPosition returns null for a row
        // that is not laid out.
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Returns titles, not bids, read from book_name_tv; a row without that view is the trailing
     * item and prints as "web".
     */
    private static String shownBids(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = row(list, i);
            out.add(item.findViewById(R.id.book_name_tv) == null ? "web" : text(item, R.id.book_name_tv));
        }
        return String.join(",", out);
    }

    /** Opens the settings menu and taps its entry at position. */
    private static void menu(MainActivity main, int position) {
        // Each call opens a new popup from the settings button and reads the latest popup
        // Robolectric recorded.
        main.findViewById(R.id.bookshelf_setting).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView items = popup.getContentView().findViewById(R.id.lv_group);
        // performItemClick needs the item's view, so the adapter builds one for that position.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        // Every entry must close the popup after it is tapped.
        assertFalse(popup.isShowing());
    }

    private static void back(Toolbar toolbar) {
        ArrayList<View> found = new ArrayList<>();
        // The navigation button has no id to look up, so it is found by its content description.
        toolbar.findViewsWithText(found, "返回", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
    }

    @Test
    public void shelfListsStoredBooksWithProgressAndOpensTheReader() throws Exception {
        store(book("1002", "烟雨千年", "2"), book("1001", "落雪情书", "1"));
        // A record for 1002 at chapter index 2 of 10: the row reads 读到 3章 and the progress is (2 +
        // 1) / 10 = 30.
        BookRepository.getInstance().saveBookRecord(new BookRecordBean("1002", 2, 10));
        // Two stored books plus the trailing item.
        MainActivity main = openShelf(3);
        RecyclerView list = shelf(main);

        assertEquals("烟雨千年", text(row(list, 0), R.id.book_name_tv));
        assertEquals("完本 · 读到 3章", text(row(list, 0), R.id.jindu));
        assertEquals(30, ((ProgressBar) row(list, 0).findViewById(R.id.progress_bar_h)).getProgress());
        assertEquals("落雪情书", text(row(list, 1), R.id.book_name_tv));
        // With books present, the trailing row hides its empty image; with none, the next test
        // sees it shown.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.iv_empty).getVisibility());

        row(list, 0).performClick();
        Intent toReader = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), toReader.getComponent().getClassName());
        assertTrue(toReader.getBooleanExtra("extra_is_collected", false));
        assertTrue(toReader.getBooleanExtra("isfromcase", false));
        // The reader gets a CollBookBean built from the stored ShanDianBook: bid becomes the id
        // and description the short intro, and isLocal is false.
        CollBookBean book = (CollBookBean) toReader.getSerializableExtra("extra_coll_book");
        assertEquals("1002", book.get_id());
        assertEquals("烟雨千年", book.getTitle());
        assertEquals("作者1002", book.getAuthor());
        assertEquals("简介1002", book.getShortIntro());
        assertFalse(book.isLocal());
    }

    @Test
    public void theTrailingItemOpensTheBookShopTab() throws Exception {
        // No books are stored, so the trailing item is the only row.
        MainActivity main = openShelf(1);
        RecyclerView list = shelf(main);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_empty).getVisibility());

        row(list, 0).performClick();
        LinearLayout nav = main.findViewById(R.id.main_ForM_FulL_bottom_nav_FulL);
        // The shop tab's label turning colorPrimary shows that the tap moved to the second tab.
        assertEquals(ContextCompat.getColor(main, R.color.colorPrimary),
                ((TextView) nav.getChildAt(1)).getCurrentTextColor());
    }

    @Test
    public void shelfKeepsItsBooksAndReaderUpdatesWhileAnotherTabShows() throws Exception {
        store(book("1001", "落雪情书", "1"));
        MainActivity main = openShelf(2);
        LinearLayout nav = main.findViewById(R.id.main_ForM_FulL_bottom_nav_FulL);
        // Shows the shop tab, so the shelf is hidden when the update arrives.
        nav.getChildAt(1).performClick();

        // What the reader does when it adds a book while the book shop shows.
        store(book("1003", "春潮情书", "1"), book("1001", "落雪情书", "1"));
        // The event carries the new book's bid; the shelf must reload bookshelfArr even while
        // another tab shows, with the new book first.
        RxBus.getInstance().post(Constant.UPDATE_BOOK_SHELF, "1003");
        nav.getChildAt(0).performClick();
        RecyclerView list = shelf(main);
        assertTrue(Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3
                && list.findViewHolderForAdapterPosition(2) != null && shownBids(list).equals("春潮情书,落雪情书,web")));
    }

    @Test
    public void searchBoxShowsTheDefaultQueryAndSearchesIt() throws Exception {
        MainActivity main = openShelf(1);
        TextView search = main.findViewById(R.id.bookshelf_search);
        // The data file's most searched title.
        assertTrue(Wait.until(() -> "归途新章".equals(String.valueOf(search.getHint()))));
        // The hint must have come from the default-query endpoint, not from a bundled value.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("/server/v8/defaultquery")));

        search.performClick();
        Intent toSearch = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), toSearch.getComponent().getClassName());
        // The hint text is passed on as the search keyword.
        assertEquals("归途新章", toSearch.getStringExtra("keyword"));
    }

    @Test
    public void editModeMovesToTopAndDeletes() throws Exception {
        store(book("1001", "落雪情书", "1"), book("1002", "烟雨千年", "2"), book("1003", "春潮情书", "1"));
        MainActivity main = openShelf(4);
        RecyclerView list = shelf(main);
        View bottomBar = main.findViewById(R.id.bookcase_bottomll);
        View tabs = main.findViewById(R.id.main_ForM_FulL_bottom_nav_FulL);

        // A long press on row 1 enters edit mode with that book, 1002, ticked: bottom bar shown,
        // title bar and tabs hidden.
        row(list, 1).performLongClick();
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bookcase_titleRl).getVisibility());
        assertEquals(View.GONE, tabs.getVisibility());
        assertTrue(Wait.until(() -> row(list, 1).findViewById(R.id.book_selected_cd).getVisibility() == View.VISIBLE));

        // top_btn moves the ticked book to the front; the stored JSON changes at once, while the
        // list needs a wait to rebind.
        main.findViewById(R.id.top_btn).performClick();
        assertEquals("1002,1001,1003,web", bids(stored()));
        assertTrue(Wait.until(() -> shownBids(list).equals("烟雨千年,落雪情书,春潮情书,web")));

        // 1002 stays ticked after moving to row 0, so this tap unticks it, and ticking row 2
        // leaves 1003 as the only book to delete.
        row(list, 0).findViewById(R.id.book_selected_cd).performClick();
        row(list, 2).findViewById(R.id.book_selected_cd).performClick();
        main.findViewById(R.id.delete_btn).performClick();
        assertEquals("1002,1001,web", bids(stored()));

        // Leaving edit mode hides the bottom bar and brings the tabs back; the list then shows the
        // two remaining books.
        main.findViewById(R.id.wanchengTv).performClick();
        assertEquals(View.GONE, bottomBar.getVisibility());
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertTrue(Wait.until(() -> list.getAdapter().getItemCount() == 3
                && shownBids(list).equals("烟雨千年,落雪情书,web")));
    }

    @Test
    public void selectAllThenUntickingOneBookOffersSelectAllAgain() throws Exception {
        store(book("1001", "落雪情书", "1"), book("1002", "烟雨千年", "2"));
        MainActivity main = openShelf(3);
        RecyclerView list = shelf(main);
        TextView selectAll = main.findViewById(R.id.quanxuanTv);
        row(list, 0).performLongClick();

        selectAll.performClick();
        assertEquals("取消全选", selectAll.getText().toString());
        assertTrue(Wait.until(() -> list.findViewHolderForAdapterPosition(1) != null));
        // Unticking any one book means not all are ticked, so the label goes back to 全选.
        row(list, 1).findViewById(R.id.book_selected_cd).performClick();
        assertEquals("全选", selectAll.getText().toString());
    }

    @Test
    public void deletingEveryBookKeepsTheTrailingItem() throws Exception {
        store(book("1001", "落雪情书", "1"), book("1002", "烟雨千年", "2"));
        MainActivity main = openShelf(3);
        RecyclerView list = shelf(main);
        row(list, 0).performLongClick();

        main.findViewById(R.id.quanxuanTv).performClick();
        main.findViewById(R.id.delete_btn).performClick();
        // With every book deleted, the stored list still holds the trailing entry and the adapter
        // keeps its one row.
        assertEquals("web", bids(stored()));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void readerUpdateAndPullToRefreshReloadWithoutRepeatedBooks() throws Exception {
        store(book("1001", "落雪情书", "1"));
        MainActivity main = openShelf(2);
        RecyclerView list = shelf(main);

        // What the reader does when it adds a book.
        store(book("1003", "春潮情书", "1"), book("1001", "落雪情书", "1"), book("1003", "春潮情书", "1"));
        RxBus.getInstance().post(Constant.UPDATE_BOOK_SHELF, "1003");
        // The duplicate 1003 is shown once, at its first place: 1003, 1001, 1003 becomes 春潮情书,
        // 落雪情书 plus the trailing item.
        assertTrue(Wait.until(() -> list.getAdapter().getItemCount() == 3
                && shownBids(list).equals("春潮情书,落雪情书,web")));

        // Same rule on refresh: 1002, 1003, 1001, 1002 is shown as three books in first-seen
        // order.
        store(book("1002", "烟雨千年", "2"), book("1003", "春潮情书", "1"), book("1001", "落雪情书", "1"),
                book("1002", "烟雨千年", "2"));
        ((SmartRefreshLayout) main.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        assertTrue(Wait.until(() -> list.getAdapter().getItemCount() == 4
                && shownBids(list).equals("烟雨千年,春潮情书,落雪情书,web")));
    }

    @Test
    public void settingsMenuEntriesDoWhatTheySay() throws Exception {
        MainActivity main = openShelf(1);

        // Entries by position: 0 language, 1 edit, 2 clear cache, 3 agreement, 4 about.
        menu(main, 0);
        assertEquals(LanguageActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With no book there is nothing to edit.
        menu(main, 1);
        assertEquals("没有书籍可编辑", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.bookcase_bottomll).getVisibility());

        // A chapter file under the cache path's book_cache folder, which the clear-cache entry
        // must remove.
        File chapter = new File(FileUtils.getCachePath(), "book_cache/1001/第一章.txt");
        chapter.getParentFile().mkdirs();
        // createNewFile must succeed, so the file did not exist before and its removal below comes
        // from the menu.
        assertTrue(chapter.createNewFile());
        menu(main, 2);
        assertFalse(chapter.exists());
        assertEquals("清除缓存", ShadowToast.getTextOfLatestToast());

        menu(main, 3);
        Intent toAgreement = shadowOf(main).getNextStartedActivity();
        HFiveActivity agreement = Robolectric.buildActivity(HFiveActivity.class, toAgreement).setup().get();
        WebView page = agreement.findViewById(R.id.system_webview);
        // The agreement is a bundled asset page loaded into the WebView.
        assertEquals("file:///android_asset/www/agreementfan.html", shadowOf(page).getLastLoadedUrl());
        // The page's own back button finishes the screen.
        agreement.findViewById(R.id.xieyiback).performClick();
        assertTrue(agreement.isFinishing());

        menu(main, 4);
        Intent toAbout = shadowOf(main).getNextStartedActivity();
        WeActivity about = Robolectric.buildActivity(WeActivity.class, toAbout).setup().get();
        // The about screen shows "V" followed by the build's version name.
        assertEquals("V" + BuildConfig.VERSION_NAME, text(about.getWindow().getDecorView(), R.id.ScreeN_LoaD_versionTv_MalL));
        ArrayList<View> name = new ArrayList<>();
        about.getWindow().getDecorView().findViewsWithText(name, "繁星小说", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(name.isEmpty());
        back(about.findViewById(R.id.MalL_WeB_aboutustlbar_OrdeR));
        assertTrue(about.isFinishing());
    }

    @Test
    public void menuEditEntryOpensEditModeWhenThereAreBooks() throws Exception {
        store(book("1001", "落雪情书", "1"));
        MainActivity main = openShelf(2);
        // With a book present, the edit entry gives the same layout as a long press: bottom bar
        // shown, tabs hidden.
        menu(main, 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.bookcase_bottomll).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_ForM_FulL_bottom_nav_FulL).getVisibility());
    }

    @Test
    public void switchingToTraditionalRestartsTheMainScreenInIt() throws Exception {
        // Built on its own, so it reads the simplified setting that tearDown restored.
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals("当前语言:   中文简体", text(language.getWindow().getDecorView(), R.id.tv_AutO_ConfiG_user_select_OpeN));

        language.findViewById(R.id.btn_StarT_ToP_traditional_SorT).performClick();
        // Picking traditional writes 0; tearDown writes 1 back afterwards.
        assertEquals(0, SharedPreUtils.getInt("jianfanqiehuan", 1));
        Intent restart = shadowOf(language).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops the old screens, so the main screen is rebuilt in the new
        // script.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // A main screen built from that intent shows its tab, settings button and menu labels in
        // traditional characters.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        LinearLayout nav = main.findViewById(R.id.main_ForM_FulL_bottom_nav_FulL);
        assertEquals("書架", ((TextView) nav.getChildAt(0)).getText().toString());
        assertEquals("設置", text(main.getWindow().getDecorView(), R.id.bookshelf_setting));
        main.findViewById(R.id.bookshelf_setting).performClick();
        ListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_group);
        assertEquals("簡繁切換", items.getAdapter().getItem(0));

        // A new language screen reads the saved choice back and shows it in traditional
        // characters.
        LanguageActivity again = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals("當前語言:    中文繁體", text(again.getWindow().getDecorView(), R.id.tv_AutO_ConfiG_user_select_OpeN));
    }
}
