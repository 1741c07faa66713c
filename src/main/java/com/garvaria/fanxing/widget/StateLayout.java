/*
 * Switches a FrameLayout between its XML content and two state views added in code.
 * onFinishInflate appends the loading and error views after the inflated children, and show()
 * tells them apart from content by identity. showFinish shows every other child, and a tap on the
 * error view moves to loading only when a reload listener is set.
 */
package com.garvaria.fanxing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garvaria.fanxing.R;

/**
 * Wraps a screen's content and shows one of its states: loading, finished (the content) or an
 * error that reloads when tapped.
 */
public class StateLayout extends FrameLayout {

    private View loadingView;
    private View errorView;
    private OnReloadingListener onReloadingListener;

    public interface OnReloadingListener {
        void onReload();
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        loadingView = inflater.inflate(R.layout.view_footmark2_configure2_loading_notice1, this, false);
        errorView = inflater.inflate(R.layout.view_user3_sort2_error_mall2, this, false);
        // With no listener set, a tap does nothing and the error view stays shown.
        errorView.setOnClickListener(v -> {
            if (onReloadingListener != null) {
                showLoading();
                onReloadingListener.onReload();
            }
        });
        // The views were inflated with attachToRoot false, so they join the layout only here,
        // after the XML children.
        addView(loadingView);
        addView(errorView);
        // Starts on the content, with both state views gone.
        showFinish();
    }

    public void setOnReloadingListener(OnReloadingListener listener) {
        onReloadingListener = listener;
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showFinish() {
        show(null);
    }

    public void showError() {
        show(errorView);
    }

    /**
     * Shows the given state view, or the content when it is null.
     */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == loadingView || child == errorView;
            // With state null, content children become VISIBLE and both state views GONE. With
            // state loadingView, only the loading view is VISIBLE; content and the error view are
            // GONE.
            child.setVisibility((state == null ? !isState : child == state) ? VISIBLE : GONE);
        }
    }
}
