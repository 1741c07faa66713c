/*
 * Wraps an inner RecyclerView adapter and appends one footer row, holding the LoadingMoreFooter
 * view, after the inner items. Item count, ids, view types and binding are passed to the inner
 * adapter for positions below its count, and the last position gets the FOOTER type. On a
 * GridLayoutManager the footer spans every column, and on a staggered grid it is set full-span
 * when its view attaches. Clicks and long clicks on bound rows go to AdapterView-style listeners,
 * with the position resolved through the RecyclerViewUpRefresh.
 */
package com.garvaria.fanxing.widget.recycleview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 实现 footer 的适配器
 * 在原始的 adapter 外做了一层封装
 */
public class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    /**
     * View type constants; an inner adapter type equal to FOOTER would be treated as the footer,
     * so inner types must avoid this value.
     */
    private static final int DEFAULT = 555;
    private static final int FOOTER = 666;
    AdapterView.OnItemClickListener onItemClickListener;
    AdapterView.OnItemLongClickListener onItemLongClickListener;
    private RecyclerView.Adapter adapter;
    private RecyclerViewUpRefresh recyclerView;
    private LoadingMoreFooter loadingMoreFooter;

    FooterAdapter(RecyclerViewUpRefresh recyclerView, LoadingMoreFooter loadingMoreFooter, RecyclerView.Adapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.loadingMoreFooter = loadingMoreFooter;
    }

    @Override
    public int getItemCount() {
        if (adapter != null) {
            // With 10 inner items this returns 11, and position 10 is the footer.
            return adapter.getItemCount() + getFooterLayoutCount();
        } else return getFooterLayoutCount();
    }

    @Override
    public long getItemId(int position) {
        // The footer and any position past the inner items report NO_ID as their id.
        if (adapter != null && position >= 0 && position < adapter.getItemCount())
            return adapter.getItemId(position);
        else return RecyclerView.NO_ID;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) return FOOTER;
        else if (adapter != null && position < adapter.getItemCount())
            return adapter.getItemViewType(position);
        else return DEFAULT;
    }

    public boolean isFooter(int position) {
        // With 11 items and one footer, only position 10 passes; negative positions and positions
        // of 11 or more fail.
        return position < getItemCount() && position >= getItemCount() - getFooterLayoutCount();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Replaces any existing lookup: with a span count of 3 the footer takes 3
                    // spans and every other row takes 1.
                    return getItemViewType(position) == FOOTER ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The listeners are attached to every bound holder, the footer included, so footer taps
        // also reach the item listeners.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);
        // The footer position is not passed to the inner adapter, which only knows its own
        // positions.
        if (adapter != null && position < adapter.getItemCount()) {
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onClick(View v) {
        // The parent argument is null and the id is 0; the position can be
        // RecyclerView.NO_POSITION if the view is no longer in the adapter.
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(null, v, recyclerView.getChildAdapterPosition(v), 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every other type, DEFAULT included, is created by the inner adapter.
        if (viewType == FOOTER) {
            // The same footer view instance is wrapped each time a footer holder is created.
            return new FooterViewHolder(loadingMoreFooter);
        } else return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public boolean onLongClick(View v) {
        if (onItemLongClickListener != null) {
            onItemLongClickListener.onItemLongClick(null, v, recyclerView.getChildAdapterPosition(v), 0);
        }
        // Returning true consumes the long press even when no listener is set.
        return true;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            // Full span is needed because staggered grids ignore span lookups; the layout position
            // is checked against the current footer position.
            if (isFooter(holder.getLayoutPosition())) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public int getFooterLayoutCount() {
        // Fixed at 1, so the footer always occupies exactly the last position.
        return 1;
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(@NonNull View fitem) {
            super(fitem);
        }
    }
}
