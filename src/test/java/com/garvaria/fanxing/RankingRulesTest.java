/*
 * Checks through Robolectric which class_id each ranking menu entry requests on both pages of the
 * ranking tab, and that BillListActivity's paging stops at the first empty page. Both tests read
 * the shared LocalServer's log: billRequests keeps the ranking list requests, and lastClassId
 * reads the class_id of the newest one. RankingTest.page reaches a tab page, and
 * RankingTest.ranked counts a gender's books in the data file so expected row counts follow the
 * data.
 */
package com.garvaria.fanxing;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garvaria.fanxing.ui.activity.BillListActivity;
import com.garvaria.fanxing.ui.activity.MainActivity;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the ranking lists rest on: which class id each menu entry asks for, and where a list
 * ends.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingRulesTest {

    private LocalServer server;

    @Before
    public void setUp() {
        server = LocalServer.shared();
        SharedPreUtils.putBoolean("is_first_use", false);
        SharedPreUtils.putString("gender", "1");
    }

    @Test
    public void eachMenuLabelReachesItsClassId() throws Exception {
        // Bottom-nav child 2 is the ranking tab; page 0 is the boys' page for gender "1", and tab
        // 1 switches to the girls' page with ids 7, 9, 12, 11.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.main_ForM_FulL_bottom_nav_FulL)).getChildAt(2).performClick();
        // Menu order: 人气榜, 好评榜, 留存榜, 热搜榜; the first is the list shown before any tap.
        assertMenuAsks(RankingTest.page(main, 0), new int[]{1, 3, 6, 5, 1});
        ((TabLayout) main.findViewById(R.id.tab_UseR_QuerY_bill_StarT)).getTabAt(1).select();
        assertMenuAsks(RankingTest.page(main, 1), new int[]{7, 9, 12, 11, 7});
    }

    /**
     * The page first asks for ids[0]; tapping entries 1, 2, 3 and then 0 asks for ids[1..4].
     */
    private void assertMenuAsks(View page, int[] ids) throws InterruptedException {
        // The untapped page asks for its first entry's id on its own.
        assertTrue(Wait.until(() -> lastClassId() == ids[0]));
        RecyclerView menu = page.findViewById(R.id.rv_OpeN_ThreaD_ConfiG_menu_SearcH);
        int[] taps = {1, 2, 3, 0};
        for (int i = 0; i < taps.length; i++) {
            // The request count is taken before each tap and the wait needs a newer request, so
            // the class_id read is the one this tap caused. For ids {1, 3, 6, 5, 1}, taps 1, 2, 3,
            // 0 must give 3, 6, 5, 1.
            int asks = billRequests().size();
            menu.getChildAt(taps[i]).performClick();
            assertTrue(Wait.until(() -> billRequests().size() > asks));
            assertEquals(ids[i + 1], lastClassId());
        }
    }

    @Test
    public void aListEndsAtItsFirstEmptyPage() throws Exception {
        // Class id 7 is the girls' first list, so the expected size comes from the girls' books
        // (gender "2").
        Intent intent = new Intent().putExtra("select_classId", "7").putExtra("shenmebang", "重推好书");
        BillListActivity bill = Robolectric.buildActivity(BillListActivity.class, intent).setup().get();
        RecyclerView list = bill.findViewById(R.id.rv_bl);
        SmartRefreshLayout refresh = bill.findViewById(R.id.smartRefreshLayout);
        int total = RankingTest.ranked("2", "click").size();
        assertTrue(Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == Math.min(total, 30)));
        // Pages of 30 until one comes back empty; after it load more no longer starts.
        for (int start = 30; start <= total; start += 30) {
            int rows = Math.min(total, start + 30);
            assertTrue(refresh.autoLoadMore());
            assertTrue(Wait.until(() -> !refresh.isLoading() && list.getAdapter().getItemCount() == rows));
        }
        // One more load-more asks for the page past the end, gets an empty page, and leaves the
        // count unchanged; after it, autoLoadMore returns false.
        int asks = billRequests().size();
        assertTrue(refresh.autoLoadMore());
        assertTrue(Wait.until(() -> billRequests().size() > asks && !refresh.isLoading()));
        assertEquals(total, list.getAdapter().getItemCount());
        assertFalse(refresh.autoLoadMore());
    }

    private List<String> billRequests() {
        return server.requests().stream().filter(r -> r.startsWith("/2/v8/top3/list.api")).toList();
    }

    private int lastClassId() {
        List<String> asked = billRequests();
        if (asked.isEmpty()) {
            return -1;
        }
        // The class_id of the newest ranking request, or -1 when no such request or id was logged.
        Matcher m = Pattern.compile("class_id=(\\d+)").matcher(asked.get(asked.size() - 1));
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }
}
