/*
 * Builds in code a full-width, wrap-height row with a centered spinner and text. It uses
 * RecyclerView.LayoutParams so it can sit as a list item, and starts hidden in STATE_COMPLETE.
 */
package com.garvaria.fanxing.widget.recycleview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvaria.fanxing.R;

/**
 * The last row of a RecyclerViewUpRefresh: a spinner with "loading" while more rows load, "no
 * more" once the list has ended, and nothing in between.
 */
public class LoadingMoreFooter extends LinearLayout {

    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    private final ProgressBar progressBar;
    private final TextView textView;

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context);
        addView(progressBar);
        textView = new TextView(context);
        addView(textView);
        setState(STATE_COMPLETE);
    }

    /**
     * LOADING shows the spinner, loading text and the row. NOMORE hides the spinner but shows the
     * row with no-more text. COMPLETE hides the whole row. Any other value acts like NOMORE.
     */
    public void setState(int state) {
        progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        textView.setText(state == STATE_LOADING ? R.string.shop_loading_more : R.string.shop_no_more);
        setVisibility(state == STATE_COMPLETE ? GONE : VISIBLE);
    }
}
