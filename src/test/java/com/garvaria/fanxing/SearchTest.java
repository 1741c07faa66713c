/*
 * Drives the search screen under Robolectric against the shared local server and checks five
 * behaviours: search results, suggestion highlighting, hot words, the empty state, and that a
 * blank query sends no request. Each test opens SearchActivity through open, then acts on the
 * input, the search button or a list row, and polls with Wait.until because the data arrives off
 * the main thread. One RecyclerView shows keyword rows (keyword_tv_name) and book rows
 * (tv_book_author), so waits check which kind row 0 holds. The server's request log outlives a
 * single test, so searches is read as a difference.
 */
package com.garvaria.fanxing;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.garvaria.fanxing.ui.activity.BookDetailActivity;
import com.garvaria.fanxing.ui.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search screen against the local server's data file: six titles contain 情书, two contain
 * 落雪, and 归途新章 is the most searched book.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * One shared server for every test, so its request log still holds the requests of tests that
     * ran earlier.
     */
    private LocalServer server;

    @Before
    public void setUp() {
        server = LocalServer.shared();
    }

    /**
     * setup drives the activity through create, start and resume before it is returned; a null
     * keyword leaves the extra out entirely, which is how the no-keyword start is reached.
     */
    private static SearchActivity open(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        if (keyword != null) {
            intent.putExtra("keyword", keyword);
        }
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /**
     * Throws NullPointerException when the row at pos is not bound yet, so callers reach it only
     * after a holder check, as the waits do through their short-circuit &&.
     */
    private static TextView row(RecyclerView list, int pos, int id) {
        return list.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    @Test
    public void searchingTheKeywordListsTheMatchingBooksAndOneOpensItsDetail() throws Exception {
        SearchActivity activity = open("情书");
        // The keyword extra must already be in the input before any search runs.
        EditText input = activity.findViewById(R.id.search_LogiN_ScreeN_et_input_QuiT);
        assertEquals("情书", input.getText().toString());
        RecyclerView list = activity.findViewById(R.id.refresh_QuiT_UseR_rv_content_s_CatE);

        // A click on this button is what starts the search here; nothing is fetched for the
        // keyword extra alone.
        activity.findViewById(R.id.btn_BilL_PlayeR_search_cancel_ReaD).performClick();
        // The tv_book_author check tells a book row from a keyword row, so the wait ends only once
        // the six results have replaced whatever the list showed before.
        assertTrue(Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6
                && list.findViewHolderForAdapterPosition(0) != null
                && row(list, 0, R.id.tv_book_author) != null));
        assertEquals("落雪情书", row(list, 0, R.id.tv_high_score_selection_title).getText().toString());
        assertEquals("苏青 · 60.0万字 · 玄幻奇幻", row(list, 0, R.id.tv_book_wordcount).getText().toString());

        // Robolectric does not launch the started activity; it records the intent, which
        // getNextStartedActivity hands back.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id travels as a string extra, so the comparison is with "1001", not a number.
        assertEquals("1001", detail.getStringExtra("extra_book_id"));
    }

    @Test
    public void typingListsSuggestionsWithTheTypedTextHighlighted() throws Exception {
        SearchActivity activity = open(null);
        EditText input = activity.findViewById(R.id.search_LogiN_ScreeN_et_input_QuiT);
        RecyclerView list = activity.findViewById(R.id.refresh_QuiT_UseR_rv_content_s_CatE);

        // setText fires the input's text listener, which is what asks for suggestions; no button
        // is pressed.
        input.setText("落雪");
        // Waiting for the second row's text, not just the count, makes sure the suggestion rows
        // are bound with the new data.
        assertTrue(Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && list.findViewHolderForAdapterPosition(1) != null
                && row(list, 1, R.id.keyword_tv_name).getText().toString().equals("落雪剑歌")));
        CharSequence first = row(list, 0, R.id.keyword_tv_name).getText();
        assertEquals("落雪情书", first.toString());
        // 落雪 is two characters at the start of 落雪情书, so exactly one span covering [0, 2) is
        // expected.
        ForegroundColorSpan[] spans = ((Spanned) first).getSpans(0, first.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, ((Spanned) first).getSpanStart(spans[0]));
        assertEquals(2, ((Spanned) first).getSpanEnd(spans[0]));
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), spans[0].getForegroundColor());
    }

    @Test
    public void opensWithTheDefaultQueryAndListsHotWordsThatSearchWhenTapped() throws Exception {
        SearchActivity activity = open(null);
        EditText input = activity.findViewById(R.id.search_LogiN_ScreeN_et_input_QuiT);
        RecyclerView list = activity.findViewById(R.id.refresh_QuiT_UseR_rv_content_s_CatE);
        // The hint and the hot-word list both come from the server, so the test waits for both
        // before counting the eight rows.
        assertTrue(Wait.until(() -> "归途新章".contentEquals(String.valueOf(input.getHint()))
                && list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null));
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("归途新章", row(list, 0, R.id.keyword_tv_name).getText().toString());

        // Tapping a hot word copies it into the input and searches at once; the list then holds
        // the single matching book row.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("归途新章", input.getText().toString());
        assertTrue(Wait.until(() -> list.findViewHolderForAdapterPosition(0) != null
                && row(list, 0, R.id.tv_book_author) != null));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aSearchWithoutMatchShowsTheEmptyState() throws Exception {
        SearchActivity activity = open("没有这本书");
        EditText input = activity.findViewById(R.id.search_LogiN_ScreeN_et_input_QuiT);
        View empty = activity.findViewById(R.id.tv_empty_msg);

        // IME_ACTION_SEARCH is the action the keyboard's search key sends, so this runs the search
        // the same way.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Wait.until(() -> empty.getVisibility() == View.VISIBLE));
        // The empty message and the list swap visibility: shown one, gone the other.
        assertEquals(View.GONE, activity.findViewById(R.id.refresh_QuiT_UseR_rv_content_s_CatE).getVisibility());
    }

    @Test
    public void anEmptyQuerySearchesNothing() throws Exception {
        // Two spaces are blank once trimmed, which is the case that must not reach the server.
        SearchActivity activity = open("  ");
        RecyclerView list = activity.findViewById(R.id.refresh_QuiT_UseR_rv_content_s_CatE);
        // Baseline count, so requests left by earlier tests are not counted.
        int before = searches().size();

        activity.findViewById(R.id.btn_BilL_PlayeR_search_cancel_ReaD).performClick();
        // A search that follows shows its books: by then the empty one would have reached the server.
        EditText input = activity.findViewById(R.id.search_LogiN_ScreeN_et_input_QuiT);
        input.setText("情书");
        activity.findViewById(R.id.btn_BilL_PlayeR_search_cancel_ReaD).performClick();
        assertTrue(Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6
                && list.findViewHolderForAdapterPosition(0) != null
                && row(list, 0, R.id.tv_book_author) != null));
        // Exactly one new search request, and it is the 情书 one; the blank click added none.
        List<String> made = searches().subList(before, searches().size());
        assertEquals(1, made.size());
        // The request log is compared as raw text, so the keyword is matched as it appears after
        // query=.
        assertTrue(made.get(0).contains("query=情书"));
    }

    /**
     * Each logged request begins with its path, so a prefix match picks out the search endpoint.
     */
    private List<String> searches() {
        return server.requests().stream().filter(r -> r.startsWith("/server/v8/search?")).collect(Collectors.toList());
    }
}
