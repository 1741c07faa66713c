/*
 * Exercises the ranking tab's pages and BillListActivity in Robolectric against the shared
 * LocalServer, comparing the shown rows with an order computed from the books.json test resource.
 * ranked reads that file, keeps one gender, and sorts it by one measure, highest first, which
 * gives each assertion its expected first title or row count. page finds the BookBillFragment
 * among MainActivity's fragments and waits for the view of one of its child pages;
 * RankingRulesTest uses both helpers. Paging is checked in pages of 30, by rows shown and by the
 * start offsets in the server's log.
 */
package com.garvaria.fanxing;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvaria.fanxing.ui.activity.BillListActivity;
import com.garvaria.fanxing.ui.activity.BookDetailActivity;
import com.garvaria.fanxing.ui.activity.MainActivity;
import com.garvaria.fanxing.ui.activity.SearchActivity;
import com.garvaria.fanxing.ui.fragment.BookBillFragment;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ranking tab (MainActivity's third tab) and the ranking list screen, against the local
 * server: each list is one gender's books of the data file, highest first by the list's measure.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Before
    public void setUp() {
        // Called only so the shared server exists before any activity sends requests; later code
        // fetches it again where needed.
        LocalServer.shared();
        SharedPreUtils.putBoolean("is_first_use", false);
        SharedPreUtils.putString("gender", "1");
    }

    @Test
    public void rankingTabListsTheFirstListAndAMenuEntryLoadsItsOwn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout nav = main.findViewById(R.id.main_ForM_FulL_bottom_nav_FulL);
        nav.getChildAt(2).performClick();
        View page = page(main, 0);
        RecyclerView list = page.findViewById(R.id.bill_VieW_OrdeR_RecorD_rightRv_FootmarK);
        List<JsonObject> byClick = ranked("1", "click");
        // The first list is the boys' by-click list, and the first page shows at most 30 of its
        // books.
        assertTrue(Wait.until(() -> firstTitle(list).equals(byClick.get(0).get("title").getAsString())));
        assertEquals(Math.min(byClick.size(), 30), list.getAdapter().getItemCount());

        // The second entry, 好评榜, loads the boys' books by rating.
        RecyclerView menu = page.findViewById(R.id.rv_OpeN_ThreaD_ConfiG_menu_SearcH);
        assertEquals("好评榜", ((TextView) menu.getChildAt(1).findViewById(R.id.item_bill_leftTv)).getText().toString());
        // The tap replaces the list's contents; the wait ends when the top row is the boys'
        // best-rated book.
        menu.getChildAt(1).performClick();
        JsonObject best = ranked("1", "score").get(0);
        assertTrue(Wait.until(() -> firstTitle(list).equals(best.get("title").getAsString())));

        // From the ranking tab the detail screen gets "top" as its referrer and the one-based
        // position "1" for row 0.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(best.get("bid").getAsString(), detail.getStringExtra("extra_book_id"));
        assertEquals("top", detail.getStringExtra("ref"));
        assertEquals("1", detail.getStringExtra("position"));

        // The search box shows the default query as its hint and opens search with it.
        TextView search = main.findViewById(R.id.tv_OpeN_NoticE_search_book_ReaD);
        assertTrue(Wait.until(() -> search.getHint() != null && search.getHint().length() > 0));
        search.performClick();
        Intent toSearch = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), toSearch.getComponent().getClassName());
        assertEquals(search.getHint().toString(), toSearch.getStringExtra("keyword"));
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.main_ForM_FulL_bottom_nav_FulL)).getChildAt(2).performClick();
        View page = page(main, 0);
        RecyclerView list = page.findViewById(R.id.bill_VieW_OrdeR_RecorD_rightRv_FootmarK);
        List<JsonObject> byClick = ranked("1", "click");
        // Load-more can only add rows if the boys have more than 30 books.
        assertTrue(byClick.size() > 30);
        assertTrue(Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 30));

        SmartRefreshLayout refresh = page.findViewById(R.id.smartRefreshLayout);
        assertTrue(refresh.autoLoadMore());
        assertTrue(Wait.until(() -> list.getAdapter().getItemCount() == Math.min(byClick.size(), 60)));
        // Row 30 is not laid out until the list scrolls there; it must show the 31st book by
        // clicks.
        list.scrollToPosition(30);
        assertTrue(Wait.until(() -> list.findViewHolderForAdapterPosition(30) != null));
        TextView title = list.findViewHolderForAdapterPosition(30).itemView.findViewById(R.id.tv_high_score_selection_title);
        assertEquals(byClick.get(30).get("title").getAsString(), title.getText().toString());

        // The list ends; a list chosen after that loads more from its own start again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The offset grows by 30 per page, not by the rows received, so after the 31-row second
        // page this load-more asks for start=60. That page is empty, and after the pause
        // autoLoadMore returns false.
        assertTrue(refresh.autoLoadMore());
        assertTrue(Wait.until(() -> refresh.getState() != RefreshState.Loading && LocalServer.shared().requests().stream()
                .anyMatch(r -> r.startsWith("/2/v8/top3/list.api") && r.contains("start=60"))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(refresh.autoLoadMore());
        RecyclerView menu = page.findViewById(R.id.rv_OpeN_ThreaD_ConfiG_menu_SearcH);
        // Choosing another entry starts over at 30 rows and lets load-more run again.
        menu.getChildAt(1).performClick();
        List<JsonObject> byScore = ranked("1", "score");
        assertTrue(Wait.until(() -> firstTitle(list).equals(byScore.get(0).get("title").getAsString())
                && list.getAdapter().getItemCount() == 30));
        assertTrue(refresh.autoLoadMore());
        assertTrue(Wait.until(() -> list.getAdapter().getItemCount() == Math.min(byScore.size(), 60)));
    }

    @Test
    public void aFailedPageOrATapOnTheChosenEntryKeepsTheOffset() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.main_ForM_FulL_bottom_nav_FulL)).getChildAt(2).performClick();
        View page = page(main, 0);
        RecyclerView list = page.findViewById(R.id.bill_VieW_OrdeR_RecorD_rightRv_FootmarK);
        View chosen = ((RecyclerView) page.findViewById(R.id.rv_OpeN_ThreaD_ConfiG_menu_SearcH)).getChildAt(0);
        SmartRefreshLayout refresh = page.findViewById(R.id.smartRefreshLayout);
        assertTrue(Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 30));
        // Only requests logged after this count are checked, since the shared log also holds
        // earlier ones.
        int before = LocalServer.shared().requests().size();

        // The page from 30 fails; a tap on the chosen entry shows the list again, and the next
        // load-more asks for that page once more.
        LocalServer.shared().failNext("/2/v8/top3/list.api", 500, 1);
        // The one failed request is the page from start 30; starts then holds just "30".
        assertTrue(refresh.autoLoadMore());
        assertTrue(Wait.until(() -> refresh.getState() != RefreshState.Loading && starts(before).size() == 1));
        chosen.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(refresh.autoLoadMore());
        // The retried page succeeds; with 31 boys' books that gives 31 rows.
        int rows = Math.min(ranked("1", "click").size(), 60);
        assertTrue(Wait.until(() -> list.getAdapter().getItemCount() == rows));

        // Another tap on it sends nothing, and loading more goes on from the end of the list.
        chosen.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(refresh.autoLoadMore());
        assertTrue(Wait.until(() -> starts(before).size() == 3 && refresh.getState() != RefreshState.Loading));
        // The three logged starts are the failed 30, its retry 30, and 60 after the second tap.
        // The empty page at 60 leaves the rows as they were.
        assertEquals(List.of("30", "30", "60"), starts(before));
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    /** The start of each ranking request that the server got after its first count requests. */
    private static List<String> starts(int count) {
        List<String> starts = new ArrayList<>();
        // Only the part of the log after count is scanned. The replace keeps the digits of a
        // "start=" key that follows '{' or a space: "...list.api?{class_id=1, start=30}" gives
        // "30".
        for (String r : LocalServer.shared().requests().subList(count, LocalServer.shared().requests().size())) {
            if (r.startsWith("/2/v8/top3/list.api")) {
                starts.add(r.replaceAll(".*[{ ]start=(\\d+).*", "$1"));
            }
        }
        return starts;
    }

    @Test
    public void billListShowsTheListItsExtrasName() throws Exception {
        Intent intent = new Intent().putExtra("select_classId", "5").putExtra("shenmebang", "小编精选");
        BillListActivity bill = Robolectric.buildActivity(BillListActivity.class, intent).setup().get();
        // The title bar shows the "shenmebang" extra; class id 5 is the boys' 热搜榜, so rows follow
        // the search measure.
        assertEquals("小编精选", ((TextView) bill.findViewById(R.id.AutO_title_BilL)).getText().toString());
        RecyclerView list = bill.findViewById(R.id.rv_bl);
        List<JsonObject> bySearch = ranked("1", "search");
        assertTrue(Wait.until(() -> firstTitle(list).equals(bySearch.get(0).get("title").getAsString())));
        assertEquals(Math.min(bySearch.size(), 30), list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(bill).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(bySearch.get(0).get("bid").getAsString(), detail.getStringExtra("extra_book_id"));

        // The back button finishes the screen.
        bill.findViewById(R.id.iv_black_back).performClick();
        assertTrue(bill.isFinishing());
    }

    /**
     * The view of the ranking tab's page at the given index (boys first for gender "1").
     */
    static View page(MainActivity main, int index) throws InterruptedException {
        // Waits for the tab fragment and for enough child pages to exist, then for the chosen
        // page's view, since each appears asynchronously.
        assertTrue(Wait.until(() -> bill(main) != null && bill(main).getChildFragmentManager().getFragments().size() > index));
        Fragment page = bill(main).getChildFragmentManager().getFragments().get(index);
        assertTrue(Wait.until(() -> page.getView() != null));
        return page.getView();
    }

    private static BookBillFragment bill(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookBillFragment) {
                return (BookBillFragment) f;
            }
        }
        return null;
    }

    static String firstTitle(RecyclerView list) {
        // Gives "" until a row is laid out, so title comparisons inside waits stay false and do
        // not throw.
        if (list.getAdapter() == null || list.getChildCount() == 0) {
            return "";
        }
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_high_score_selection_title)).getText().toString();
    }

    /**
     * The data file's books of one gender, highest first by the measure (the server's order).
     */
    static List<JsonObject> ranked(String gender, String measure) throws Exception {
        List<JsonObject> books = new ArrayList<>();
        // books.json is read from the test classpath; each entry has gender, title, bid, and
        // numeric measure fields such as click, score, and search.
        try (InputStreamReader in = new InputStreamReader(RankingTest.class.getResourceAsStream("/books.json"), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("books")) {
                if (gender.equals(e.getAsJsonObject().get("gender").getAsString())) {
                    books.add(e.getAsJsonObject());
                }
            }
        }
        // The reversed comparator sorts highest first, and because List.sort is stable, books with
        // equal values keep their file order.
        books.sort(Comparator.comparingDouble((JsonObject b) -> b.get(measure).getAsDouble()).reversed());
        return books;
    }
}
