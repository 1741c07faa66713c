/*
 * Each test opens BookDetailActivity with the extras of a tap from the mall and waits for the
 * screen to fill in from the server. Taps are checked through the intents they start, read with
 * shadowOf(...).getNextStartedActivity(). An unknown id must show the server's message, hide the
 * content, and leave the read button starting nothing.
 */
package com.garvaria.fanxing;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garvaria.fanxing.model.bean.CollBookBean;
import com.garvaria.fanxing.model.shandian.BookDetailModel;
import com.garvaria.fanxing.ui.activity.BookDetailActivity;
import com.garvaria.fanxing.ui.reader.ReadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The book detail screen against the local server's data file: 落雪情书 (1001) is a serial 玄幻奇幻
 * book of 600000 words; 烟雨千年 (1002) is the next book of its category.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {

    @Before
    public void setUp() {
        LocalServer.shared();
    }

    private static BookDetailActivity open(String bid) {
        // The ref and position extras are passed as strings: "mall" and "1".
        Intent intent = new Intent().putExtra("extra_book_id", bid).putExtra("ref", "mall").putExtra("position", "1");
        return Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
    }

    /**
     * Throws if the view with that id is not a TextView.
     */
    private static String text(BookDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBookAndItsRecommendationsAndOpensThem() throws Exception {
        BookDetailActivity detail = open("1001");
        GridView recommend = detail.findViewById(R.id.gv_TexT_CatE_BilL_same_type_recommend_QuerY);
        // More than four other books share its category; the strip shows four of them.
        assertTrue(Wait.until(() -> recommend.getAdapter().getCount() == 4
                && "落雪情书".equals(text(detail, R.id.book_ScaN_ScreeN_FilE_detail_tv_title_ScreeN))));
        assertEquals("苏青", text(detail, R.id.tv_book_author));
        assertEquals("玄幻奇幻", text(detail, R.id.tv_bookcate));
        // 600000 words divided by 10000 gives 60.0, shown with one decimal and the 万字 unit.
        assertEquals("60.0万字", text(detail, R.id.tv_book_wordcount));
        assertEquals("连载中", text(detail, R.id.tv_ThreaD_ForM_PagE_serialize_FilE));
        assertEquals("《落雪情书》讲述了一段玄幻故事。", text(detail, R.id.tv_SettinG_ImpressioN_ForM_expandable_textview_BooK));

        // None of the four recommendations is the book being shown.
        for (int i = 0; i < 4; i++) {
            assertNotEquals("1001", ((BookDetailModel) recommend.getAdapter().getItem(i)).getBid());
        }
        // A null convertView makes the adapter build a fresh row outside the grid, which the test
        // can click.
        View first = recommend.getAdapter().getView(0, null, recommend);
        assertEquals("烟雨千年", ((TextView) first.findViewById(R.id.tv_item_book_title)).getText().toString());
        // A tap on the row root opens the detail of that book, 1002.
        first.findViewById(R.id.ll_root).performClick();
        Intent other = shadowOf(detail).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("1002", other.getStringExtra("extra_book_id"));

        detail.findViewById(R.id.book_TexT_RecorD_FilE_detail_tv_read_FulL).performClick();
        Intent read = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        // The read button passes the book as a Serializable extra holding id, title and category
        // id.
        CollBookBean book = (CollBookBean) read.getSerializableExtra("extra_coll_book");
        assertEquals("1001", book.get_id());
        assertEquals("落雪情书", book.getTitle());
        assertEquals("1", book.getCatId());
    }

    @Test
    public void anUnknownBookShowsTheServersMessage() throws Exception {
        BookDetailActivity detail = open("9999");
        // The message is shown asynchronously, so the test waits for the view to become visible.
        assertTrue(Wait.until(() -> detail.findViewById(R.id.tv_empty_msg).getVisibility() == View.VISIBLE));
        assertEquals("书籍不存在", text(detail, R.id.tv_empty_msg));
        assertEquals(View.GONE, detail.findViewById(R.id.llContent).getVisibility());
        detail.findViewById(R.id.book_TexT_RecorD_FilE_detail_tv_read_FulL).performClick();
        // Null means the tap started no activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
