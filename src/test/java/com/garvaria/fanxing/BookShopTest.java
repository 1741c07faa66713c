/*
 * Drives MainActivity's book shop tab under Robolectric against the shared LocalServer. It checks
 * the two gender pages' banners and sections, the taps that start BookDetailActivity, SortActivity
 * or HFiveActivity, and the paged waterfall list under each page. Every test first calls openShop
 * and then loadedPage, which polls until the page's waterfall has a bound row, since page content
 * arrives asynchronously. Paging tests record the server's request count before scrolling and hand
 * it to mallPages, which parses only the later requests for their gid and page. booksOf counts one
 * gender's books in the server's books.json, so the final list size is checked against the data
 * rather than a fixed number.
 */
package com.garvaria.fanxing;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvaria.fanxing.ui.activity.BookDetailActivity;
import com.garvaria.fanxing.ui.activity.HFiveActivity;
import com.garvaria.fanxing.ui.activity.MainActivity;
import com.garvaria.fanxing.ui.activity.SortActivity;
import com.garvaria.fanxing.ui.adapter.PagerAdapter;
import com.garvaria.fanxing.ui.fragment.BaseMVPShopFragmentA;
import com.garvaria.fanxing.ui.net.model.Banner_;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookShopTest {

    /**
     * Path of the mall list request; mallPages only counts logged entries that start with this
     * path followed by "?", and failNext is armed on it.
     */
    private static final String MALL = "/2/v8/mall3/list.api";

    /**
     * Taken from LocalServer.shared() before each test; tests read requests().size() before
     * acting, so later checks skip the requests made while the page was loading.
     */
    private LocalServer server;

    @Before
    public void firstRunDone() {
        server = LocalServer.shared();
        // Both preferences are written before any test builds MainActivity, so they are already in
        // place when it starts; mallPages is later asked for gid "1" to match tab 0's waterfall.
        SharedPreUtils.putBoolean("is_first_use", false);
        SharedPreUtils.putString("gender", "1");
    }

    @Test
    public void shopShowsBannerAndSectionsOfEachGender() throws Exception {
        MainActivity main = openShop();
        View boys = loadedPage(main, 0);
        TabLayout tabs = main.findViewById(R.id.tab_tl_indicator);
        assertEquals("男频", tabs.getTabAt(0).getText().toString());
        assertEquals("女频", tabs.getTabAt(1).getText().toString());
        // Four children in the banner; index 3 is the web banner that the http test taps.
        assertEquals(4, ((ViewGroup) boys.findViewById(R.id.xbanner)).getChildCount());
        assertTrue(texts(boys).containsAll(List.of("今日推荐", "小编精选", "热搜好书", "热门必读", "重推好书", "新书速递", "玄幻奇幻", "都市异能")));
        // The first section's best-scored book heads it.
        assertEquals("风起传说", this.<TextView>find(boys, R.id.tv_top_score_high_score_selection_title).getText().toString());
        // The waterfall's first page of six books and its footer.
        assertEquals(7, this.<RecyclerView>find(boys, R.id.recyclerview_good_book).getAdapter().getItemCount());

        // Selecting the second tab comes first; loadedPage then polls page 1's own waterfall id,
        // recyclerview_good_booknv, rather than the boys' one.
        tabs.getTabAt(1).select();
        View girls = loadedPage(main, 1);
        assertTrue(texts(girls).containsAll(List.of("今日推荐", "穿越架空", "耽美百合")));
        assertEquals("山海少年", this.<TextView>find(girls, R.id.tv_top_score_high_score_selection_title).getText().toString());
        // The girls' waterfall has its own id but the same shape: six books plus the footer.
        assertEquals(7, this.<RecyclerView>find(girls, R.id.recyclerview_good_booknv).getAdapter().getItemCount());
    }

    @Test
    public void bookOpensItsDetail() throws Exception {
        MainActivity main = openShop();
        View boys = loadedPage(main, 0);
        // The first section's grid: the books after its head.
        this.<ViewGroup>find(boys, R.id.gv_topscore).getChildAt(0).performClick();

        // getNextStartedActivity hands back the intent the click asked for without launching it,
        // so its component and extras can be read directly.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        // 1004 is the first book of the grid, which leaves out the section's head shown on the
        // previous page of checks; every extra here is read as a string, position included.
        assertEquals("1004", detail.getStringExtra("extra_book_id"));
        assertEquals("mall", detail.getStringExtra("ref"));
        assertEquals("1", detail.getStringExtra("position"));
    }

    @Test
    public void reachingTheBottomLoadsTheNextPage() throws Exception {
        MainActivity main = openShop();
        View boys = loadedPage(main, 0);
        RecyclerView waterfall = find(boys, R.id.recyclerview_good_book);
        // Snapshot taken after page 1 was fetched, so mallPages sees only what the scroll causes.
        int asked = server.requests().size();

        reachBottom(find(boys, R.id.nested_scroll_view_mall));

        // 13 items: two pages of six books plus the footer.
        assertTrue(Wait.until(() -> waterfall.getAdapter().getItemCount() == 13));
        // Exactly one new mall request, for page 2 of gid 1, and none repeated.
        assertEquals(List.of(2), mallPages("1", asked));
    }

    @Test
    public void listEndsAfterTheLastPage() throws Exception {
        MainActivity main = openShop();
        View boys = loadedPage(main, 0);
        RecyclerView waterfall = find(boys, R.id.recyclerview_good_book);
        NestedScrollView scroll = find(boys, R.id.nested_scroll_view_mall);
        int asked = server.requests().size();

        // The server's pages run out before page 8, the last one the app asks for.
        for (int page = 2; page <= 8; page++) {
            // Copy of the loop variable, because the lambda below needs an effectively final
            // value.
            int p = page;
            reachBottom(scroll);
            // Each round waits for that page's request before scrolling again, so pages are asked
            // for one at a time and in order.
            assertTrue(Wait.until(() -> mallPages("1", asked).contains(p)));
        }
        // Past page 8 nothing more is asked.
        reachBottom(scroll);

        // Pages 2 through 8 each appear once and nothing follows 8, even though the server ran out
        // earlier.
        assertEquals(List.of(2, 3, 4, 5, 6, 7, 8), mallPages("1", asked));
        // If the data held N books of gender "1", the adapter settles at N + 1, the extra item
        // being the footer.
        int books = booksOf("1");
        assertTrue(Wait.until(() -> waterfall.getAdapter().getItemCount() == books + 1));
        // The footer sits at position books, right after the last book.
        View footer = waterfall.getLayoutManager().findViewByPosition(books);
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(List.of("没有更多了"), texts(footer));
    }

    @Test
    public void aPageAnsweredWithAnErrorCodeAndNoDataEndsTheList() throws Exception {
        MainActivity main = openShop();
        View boys = loadedPage(main, 0);
        RecyclerView waterfall = find(boys, R.id.recyclerview_good_book);
        // Only the next request to MALL is armed, with the values 200 and 1, so the page-2 request
        // triggered by the scroll below receives that answer.
        server.failNext(MALL, 200, 1);

        reachBottom(find(boys, R.id.nested_scroll_view_mall));

        // Position 6 is the footer after the first six books; it must become visible and read the
        // no-more text.
        assertTrue(Wait.until(() -> waterfall.getLayoutManager().findViewByPosition(6).getVisibility() == View.VISIBLE));
        assertEquals(List.of("没有更多了"), texts(waterfall.getLayoutManager().findViewByPosition(6)));
        // Still 7 items, so nothing was appended from the failed page.
        assertEquals(7, waterfall.getAdapter().getItemCount());
    }

    @Test
    public void aCategorySectionsMoreLinkOpensItsOwnCategory() throws Exception {
        MainActivity main = openShop();
        View boys = loadedPage(main, 0);
        List<View> titles = new ArrayList<>();
        // withId walks the tree depth first in child order, so titles lands in the order the
        // sections appear on the page.
        withId(boys, R.id.tv_top_score_high_grade, titles);
        // Slot 6, the first category section; the slot after it is the other category.
        TextView title = (TextView) titles.get(6);
        View section = title;
        // Climbs from the title to the first ancestor whose subtree holds an onemore view, so the
        // link clicked belongs to this section and not to a sibling.
        while (section.findViewById(R.id.onemore) == null) {
            section = (View) section.getParent();
        }
        section.findViewById(R.id.onemore).performClick();

        Intent sort = shadowOf(main).getNextStartedActivity();
        assertEquals(SortActivity.class.getName(), sort.getComponent().getClassName());
        // The title text and the sort extra must match: the link opens the section's own category,
        // not a fixed one.
        assertEquals("玄幻奇幻", title.getText().toString());
        assertEquals("玄幻奇幻", sort.getStringExtra("sort"));
    }

    @Test
    public void bannerOpensItsBook() throws Exception {
        MainActivity main = openShop();
        View boys = loadedPage(main, 0);
        this.<ViewGroup>find(boys, R.id.xbanner).getChildAt(0).performClick();

        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The most clicked boys' book.
        assertEquals("1016", detail.getStringExtra("extra_book_id"));
        // The banner sends the same position extra, "1", as the grid books.
        assertEquals("1", detail.getStringExtra("position"));
    }

    @Test
    public void httpBannerOpensItsPageAndOtherLinksOnlyToast() throws Exception {
        MainActivity main = openShop();
        View boys = loadedPage(main, 0);
        ViewGroup banners = find(boys, R.id.xbanner);

        // The server's web banner, after its three book banners.
        banners.getChildAt(3).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(HFiveActivity.class.getName(), web.getComponent().getClassName());
        // Builds the web screen from the captured intent; Robolectric's WebView shadow records the
        // URL passed to it instead of fetching it.
        HFiveActivity page = Robolectric.buildActivity(HFiveActivity.class, web).setup().get();
        // The expected URL starts with the server's base and carries gid=1, the gender set in
        // firstRunDone.
        assertEquals(server.url() + "/shop/top.html?gid=1",
                shadowOf((WebView) page.findViewById(R.id.system_webview)).getLastLoadedUrl());

        ViewPager pager = main.findViewById(R.id.OpeN_viewpager_ShoW);
        // getItem(0) returns the boys' shop fragment, so its banners can be replaced without a new
        // server answer.
        BaseMVPShopFragmentA shop = (BaseMVPShopFragmentA) ((PagerAdapter) pager.getAdapter()).getItem(0);
        // One banner of type "http" whose url is the relative notice.html; tapping it must start
        // nothing and only show the toast checked below.
        shop.finishBanner(List.of(banner("http", "notice.html")));
        banners.getChildAt(0).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("暂无内容", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds and resumes MainActivity, then clicks the second bottom-nav child, the shop tab; the
     * page has not loaded yet, so callers follow with loadedPage.
     */
    private MainActivity openShop() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_ForM_FulL_bottom_nav_FulL)).getChildAt(1).performClick();
        return main;
    }

    /**
     * The view of the shop's page at the tab, once its sections and waterfall are shown.
     */
    private View loadedPage(MainActivity main, int tab) throws InterruptedException {
        // Three waits in turn: the pager exists, then it has an adapter, then the tab's page has a
        // bound waterfall row.
        assertTrue(Wait.until(() -> main.findViewById(R.id.OpeN_viewpager_ShoW) != null));
        ViewPager pager = main.findViewById(R.id.OpeN_viewpager_ShoW);
        assertTrue(Wait.until(() -> pager.getAdapter() != null));
        // A one-element array lets the polling lambda hand out the view it found.
        View[] page = new View[1];
        assertTrue(Wait.until(() -> {
            // getItem(tab) is asked again on every poll; the fragment's getView stays null until
            // its view is created.
            page[0] = ((PagerAdapter) pager.getAdapter()).getItem(tab).getView();
            RecyclerView waterfall = page[0] == null ? null : page[0].findViewById(
                    tab == 0 ? R.id.recyclerview_good_book : R.id.recyclerview_good_booknv);
            // Any bound child of the waterfall means the first page of books has been shown.
            return waterfall != null && waterfall.getChildCount() > 0;
        }));
        return page[0];
    }

    private void reachBottom(NestedScrollView scroll) {
        // Jumping to the top first makes the next scrollTo a real change, since scrollTo to the
        // current offset does not report a scroll and the list would not page.
        scroll.scrollTo(0, 0);
        // Bottom offset is content height minus viewport height; for example, 3000 of content in a
        // 900 viewport scrolls to 2100.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
    }

    /**
     * The pages of the gender's mall asked for since the given request count.
     */
    private List<Integer> mallPages(String gid, int from) {
        List<Integer> pages = new ArrayList<>();
        List<String> requests = server.requests();
        for (String r : requests.subList(from, requests.size())) {
            if (r.startsWith(MALL + "?")) {
                Map<String, String> params = new HashMap<>();
                // Skips the "?" and the character after it, drops the last character, then splits
                // on ", "; an entry of the form MALL?{gid=1, page=2} yields the pairs gid=1 and
                // page=2.
                for (String pair : r.substring(MALL.length() + 2, r.length() - 1).split(", ")) {
                    // Splits each pair at its first '=', so a value may itself hold '='.
                    params.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
                // Requests of another gender are skipped; the log's order is kept, so tests can
                // compare against an ordered list.
                if (gid.equals(params.get("gid"))) {
                    pages.add(Integer.parseInt(params.get("page")));
                }
            }
        }
        return pages;
    }

    private static int booksOf(String gender) throws IOException {
        int books = 0;
        // Reads books.json from the classpath next to LocalServer, decoded as UTF-8; the reader is
        // closed by try-with-resources.
        try (Reader in = new InputStreamReader(LocalServer.class.getResourceAsStream("/books.json"), StandardCharsets.UTF_8)) {
            for (JsonElement book : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("books")) {
                // Each book's gender field is compared as a string, so "1" must match the stored
                // text exactly.
                if (gender.equals(book.getAsJsonObject().get("gender").getAsString())) {
                    books++;
                }
            }
        }
        return books;
    }

    /**
     * Only the click type and url are set; every other field keeps Banner_'s defaults.
     */
    private static Banner_ banner(String type, String url) {
        Banner_ banner = new Banner_();
        banner.setClick_type(type);
        banner.setClick_url(url);
        return banner;
    }

    /**
     * Generic so each call site picks the view type; the type argument decides the cast
     * findViewById makes.
     */
    private <T extends View> T find(View root, int id) {
        return root.findViewById(id);
    }

    /**
     * Depth first in child order; once a view matches, its own children are not searched.
     */
    private static void withId(View view, int id, List<View> into) {
        if (view.getId() == id) {
            into.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                withId(((ViewGroup) view).getChildAt(i), id, into);
            }
        }
    }

    /**
     * Collects every TextView's text depth first, so containsAll checks do not depend on where a
     * label sits in the tree.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
