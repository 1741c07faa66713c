/*
 * Drives MainActivity's category tab and SortActivity through Robolectric against the shared
 * LocalServer, and checks grid titles, the intents that taps start, and the filter requests the
 * server logs. setUp stores the preferences the app reads at start and resets FastClickUtils'
 * click clock, so a test's first tap is not dropped. Results arrive asynchronously, so each test
 * polls with Wait.until and asserts its result. lastFilter and param read back what the app asked
 * for from server.requests(). openSort starts SortActivity the way the tab does and advances the
 * main looper so its pages exist before a test looks up views.
 */
package com.garvaria.fanxing;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvaria.fanxing.ui.activity.BookDetailActivity;
import com.garvaria.fanxing.ui.activity.HFiveActivity;
import com.garvaria.fanxing.ui.activity.MainActivity;
import com.garvaria.fanxing.ui.activity.SearchActivity;
import com.garvaria.fanxing.ui.activity.SortActivity;
import com.garvaria.fanxing.utils.FastClickUtils;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.garvaria.fanxing.widget.adapter.ClassificationAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The category tab, SortActivity and its filtered book lists, against the local server's data
 * file, named as the app's filters label their ids: boys' categories 玄幻奇幻, 武侠仙侠, 历史架空
 * (cid 3: eight books, two of them finished, 风起传说 the most clicked), 都市异能; girls' 穿越架空,
 * 豪门总裁, 现代言情, 耽美百合; 31 boys' books, 松涛旧梦 the least clicked.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    /**
     * The shared server instance; lastFilter and the request assertions read its request log.
     */
    private LocalServer server;

    @Before
    public void setUp() {
        server = LocalServer.shared();
        // Gender "1" makes the tab and ranking pages start on the boys' side, which the first grid
        // title and openSort's sex "-1" rely on.
        SharedPreUtils.putBoolean("is_first_use", false);
        SharedPreUtils.putString("gender", "1");
        // FastClickUtils drops a tap that comes too soon after the last one let through, and the
        // clock starts again with every test.
        ReflectionHelpers.setStaticField(FastClickUtils.class, "lastClickTime", 0L);
    }

    @Test
    public void categoryTabListsTheCategoriesOfAGenderAndOpensTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.main_ForM_FulL_bottom_nav_FulL)).getChildAt(3).performClick();
        // Runs the work the tab switch posted to the main looper, so the category fragment and its
        // grid exist before findViewById.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        // The grid has no adapter until the categories arrive, so the null check keeps the wait
        // from throwing; four cells is one gender's categories. Each cell splits its
        // four-character name over two lines, which is why 玄幻奇幻 reads "玄幻\n奇幻".
        assertTrue(Wait.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4));
        assertEquals("玄幻\n奇幻", title(grid, 0, R.id.tv_recom_title));

        TextView search = main.findViewById(R.id.tv_OpeN_NoticE_search_book_ReaD);
        // The hint is filled in asynchronously; the tap then passes exactly that hint as the
        // search keyword.
        assertTrue(Wait.until(() -> search.getHint() != null && search.getHint().length() > 0));
        search.performClick();
        Intent toSearch = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), toSearch.getComponent().getClassName());
        assertEquals(search.getHint().toString(), toSearch.getStringExtra("keyword"));

        LinearLayout genders = main.findViewById(R.id.ll_gender);
        // Child 1 of the gender switch is the girls' side; after the tap the grid reloads and its
        // first cell becomes 穿越架空.
        assertEquals("女生", ((TextView) genders.getChildAt(1)).getText());
        genders.getChildAt(1).performClick();
        assertTrue(Wait.until(() -> grid.getChildCount() > 0 && "穿越\n架空".equals(title(grid, 0, R.id.tv_recom_title))));
        // Cell 1 of the girls' grid is 豪门总裁: the tab sends the category name as "sort", "-2" as
        // the girls' sex, and the cell index 1 as "pos".
        grid.getChildAt(1).performClick();
        Intent toSort = shadowOf(main).getNextStartedActivity();
        assertEquals(SortActivity.class.getName(), toSort.getComponent().getClassName());
        assertEquals("豪门总裁", toSort.getStringExtra("sort"));
        assertEquals("-2", toSort.getStringExtra("sex"));
        assertEquals(1, toSort.getIntExtra("pos", -1));
    }

    @Test
    public void aCategoryPageListsThatCategorysBooksAndOpensThem() throws Exception {
        // pos 2 is the third boys' category, 历史架空, so the filter request must carry cid 3 and the
        // list holds that category's eight books.
        SortActivity sort = openSort(2);
        RecyclerView list = sort.findViewById(R.id.recyclerview_ExiT_BooK_good_bookaa_MalL);
        assertTrue(Wait.until(() -> rows(list) == 8));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("/2/v8/book3/filter.api") && "3".equals(param(r, "cid"))));
        // The first row is the category's most clicked book, and its badge names the category and
        // rank 1.
        assertEquals("风起传说", title(list, 0, R.id.tv_high_score_selection_title));
        assertEquals("历史架空热门榜第1名", title(list, 0, R.id.tv_book_comment));

        // The row tap sends the book id, "cate" as the referrer, and "1" as the position, which is
        // one-based for row 0.
        list.getChildAt(0).performClick();
        Intent toDetail = shadowOf(sort).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("1012", toDetail.getStringExtra("extra_book_id"));
        assertEquals("cate", toDetail.getStringExtra("ref"));
        assertEquals("1", toDetail.getStringExtra("position"));

        // A tap on the badge, not the row, opens the H5 screen on the bundled category-details
        // page instead of the book.
        list.getChildAt(0).findViewById(R.id.tv_book_comment).performClick();
        Intent toTopList = shadowOf(sort).getNextStartedActivity();
        assertEquals(HFiveActivity.class.getName(), toTopList.getComponent().getClassName());
        assertEquals("file:///android_asset/www/BookCity/ClassificationDetails.html",
                toTopList.getStringExtra("h5_book_mail_name"));
    }

    @Test
    public void aFilterNarrowsTheList() throws Exception {
        SortActivity sort = openSort(2);
        RecyclerView list = sort.findViewById(R.id.recyclerview_ExiT_BooK_good_bookaa_MalL);
        assertTrue(Wait.until(() -> rows(list) == 8));
        LinearLayout status = sort.findViewById(R.id.NoticE_VieW_stackLabelViewTwo_ProducT);
        // Status child 2 is 完结; only two of the eight books in cid 3 are finished, and they keep
        // click order.
        assertEquals("完结", ((TextView) status.getChildAt(2)).getText());
        status.getChildAt(2).performClick();
        assertTrue(Wait.until(() -> rows(list) == 2));
        assertEquals("风起传说", title(list, 0, R.id.tv_high_score_selection_title));
        assertEquals("浮生传说", title(list, 1, R.id.tv_high_score_selection_title));
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        SortActivity sort = openSort(0);
        RecyclerView list = sort.findViewById(R.id.recyclerview_ExiT_BooK_good_bookaa_MalL);
        assertTrue(Wait.until(() -> rows(list) > 0));
        // Child 0 of the type row drops the category (cid -1, as the last test shows), so the list
        // covers all 31 boys' books, 30 on the first page.
        allTypes(sort);
        assertTrue(Wait.until(() -> rows(list) == 30));
        ((SmartRefreshLayout) sort.findViewById(R.id.swipe_ConfiG_ConfigurE_refresh_layoutaaa_LoaD)).autoLoadMore();
        // The second page holds only the 31st book; index 30 in the adapter's list is the least
        // clicked book, 松涛旧梦.
        assertTrue(Wait.until(() -> rows(list) == 31));
        assertEquals("松涛旧梦", ((ClassificationAdapter) list.getAdapter()).mBooks.get(30).getTitle());
    }

    /**
     * A filter change starts the list again from its first page, so the next load more asks for
     * the second page (start 30), not the page after the one loaded before the change.
     */
    @Test
    public void aFilterChangeThenLoadMoreAsksForTheSecondPage() throws Exception {
        SortActivity sort = openSort(0);
        RecyclerView list = sort.findViewById(R.id.recyclerview_ExiT_BooK_good_bookaa_MalL);
        SmartRefreshLayout refresh = sort.findViewById(R.id.swipe_ConfiG_ConfigurE_refresh_layoutaaa_LoaD);
        assertTrue(Wait.until(() -> rows(list) > 0));
        allTypes(sort);
        assertTrue(Wait.until(() -> rows(list) == 30));
        refresh.autoLoadMore();
        assertTrue(Wait.until(() -> rows(list) == 31));
        // Two seconds of looper time let the refresh layout finish its load-more before the filter
        // tap; the last test shows the state is None after such a pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ((LinearLayout) sort.findViewById(R.id.SettinG_BooK_stackLabelwordcount_ImpressioN)).getChildAt(2).performClick();
        // Word-count child 2 sends "100%2C300", the URL-encoded form of "100,300", and narrows the
        // list to 13 books, one page.
        assertTrue(Wait.until(() -> "100%2C300".equals(param(lastFilter(), "wordcount")) && rows(list) == 13));
        refresh.autoLoadMore();
        // The load-more is seen once a filter request with a start other than 0 is logged. Before
        // the change two pages were loaded (start 0 and 30), so a kept offset would ask for 60.
        assertTrue(Wait.until(() -> !"0".equals(param(lastFilter(), "start"))));
        assertEquals("30", param(lastFilter(), "start"));
    }

    @Test
    public void anEmptyPageEndsLoading() throws Exception {
        SortActivity sort = openSort(2);
        RecyclerView list = sort.findViewById(R.id.recyclerview_ExiT_BooK_good_bookaa_MalL);
        SmartRefreshLayout refresh = sort.findViewById(R.id.swipe_ConfiG_ConfigurE_refresh_layoutaaa_LoaD);
        // cid 3 has only eight books, so its first page is short, yet one load-more is still let
        // through.
        assertTrue(Wait.until(() -> rows(list) == 8));
        assertTrue(refresh.autoLoadMore());
        // The load-more asks for start 30, gets an empty page, and loading stops; after the pause
        // the layout is idle and refuses further load-mores, and the eight rows stay.
        assertTrue(Wait.until(() -> "30".equals(param(lastFilter(), "start")) && refresh.getState() != RefreshState.Loading));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, refresh.getState());
        assertFalse(refresh.autoLoadMore());
        assertEquals(8, rows(list));

        // Another category chosen after that loads more from its own start again.
        allTypes(sort);
        // Choosing all types gives a new list of 30 rows, and load-more works again, asking for
        // cid -1 from start 30.
        assertTrue(Wait.until(() -> rows(list) == 30));
        assertTrue(refresh.autoLoadMore());
        assertTrue(Wait.until(() -> "-1".equals(param(lastFilter(), "cid")) && "30".equals(param(lastFilter(), "start"))));
    }

    /**
     * SortActivity as a boys' category of the tab opens it. It builds its pages 1 ms after it
     * starts.
     */
    private SortActivity openSort(int pos) {
        // Extras as the tab sends them for a boys' category: an empty name, sex "-1", and the
        // category index as "pos".
        Intent intent = new Intent().putExtra("sort", "").putExtra("sex", "-1").putExtra("pos", pos);
        SortActivity sort = Robolectric.buildActivity(SortActivity.class, intent).setup().get();
        // Ten ms of looper time is enough for SortActivity's 1 ms delayed page build.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        return sort;
    }

    private static void allTypes(SortActivity sort) {
        ((LinearLayout) sort.findViewById(R.id.SorT_IniT_stackLabelViewsort_UploaD)).getChildAt(0).performClick();
    }

    /**
     * Walks the whole log and keeps the last filter request, so the newest one wins over earlier
     * ones; returns "" when there is none.
     */
    private String lastFilter() {
        String last = "";
        for (String r : server.requests()) {
            if (r.startsWith("/2/v8/book3/filter.api")) {
                last = r;
            }
        }
        return last;
    }

    /**
     * One parameter of a request as the server's requests() lists it: "path?{key=value, ...}".
     */
    private static String param(String request, String key) {
        // Cuts the text between '{' and the final '}' and splits it on ", ". For
        // "/2/v8/book3/filter.api?{cid=3, start=30}" and key "start" the pairs are "cid=3" and
        // "start=30", and the result is "30". A missing key gives null.
        for (String pair : request.substring(request.indexOf('{') + 1, request.length() - 1).split(", ")) {
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1);
            }
        }
        return null;
    }

    private static int rows(RecyclerView list) {
        // Gives -1 while there is no adapter, so waits that compare with a count stay false and do
        // not throw.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String title(RecyclerView list, int child, int id) {
        // child is an index into the laid-out views, not an adapter position, so only rows on
        // screen can be read this way.
        return ((TextView) list.getChildAt(child).findViewById(id)).getText().toString();
    }
}
