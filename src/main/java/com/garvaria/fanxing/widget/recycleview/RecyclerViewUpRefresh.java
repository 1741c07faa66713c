package com.garvaria.fanxing.widget.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that loads more when it is scrolled to its end: its adapter is wrapped in a
 * FooterAdapter whose last row is a LoadingMoreFooter, and the LoadMoreListener is called once
 * until loadMoreComplete or loadMoreEnd reports the result.
 */
public class RecyclerViewUpRefresh extends RecyclerView {

    /**
     * True from the call to the LoadMoreListener until the load is reported.
     */
    public boolean isLoadingData;
    private boolean canloadMore;
    private LoadMoreListener loadMoreListener;
    private final LoadingMoreFooter loadingMoreFooter;

    /**
     * The wrapper redraws all its rows on any change of the wrapped adapter.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // getAdapter() is the FooterAdapter set in setAdapter, not the adapter this observer
            // is registered on.
            getAdapter().notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    public RecyclerViewUpRefresh(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingMoreFooter = new LoadingMoreFooter(context);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // RecyclerView gets the wrapper; the observer goes on the wrapped adapter so its changes
        // reach the wrapper. A null adapter throws on the next line.
        super.setAdapter(new FooterAdapter(this, loadingMoreFooter, adapter));
        adapter.registerAdapterDataObserver(dataObserver);
    }

    public void setCanloadMore(boolean canloadMore) {
        this.canloadMore = canloadMore;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checked only when scrolling stops and no load is running, so one scroll to the end calls
        // the listener once.
        if (state != SCROLL_STATE_IDLE || loadMoreListener == null || !canloadMore || isLoadingData) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // Only a LinearLayoutManager or a subclass is checked. The item count includes the footer
        // row: with 20 items it is 21, so loading starts once position 20 is visible.
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            // Set before the call: a listener that reports at once clears it, which setting it
            // afterwards would undo.
            isLoadingData = true;
            loadingMoreFooter.setState(LoadingMoreFooter.STATE_LOADING);
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Leaves canloadMore as it is, so the next scroll to the end can load again.
     */
    public void loadMoreComplete() {
        isLoadingData = false;
        loadingMoreFooter.setState(LoadingMoreFooter.STATE_COMPLETE);
    }

    /**
     * The list has ended: the footer says so and scrolling loads no more.
     */
    public void loadMoreEnd() {
        isLoadingData = false;
        canloadMore = false;
        loadingMoreFooter.setState(LoadingMoreFooter.STATE_NOMORE);
    }
}
