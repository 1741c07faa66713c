/*
 * Drives a ListView from its own copy of the items: refreshItems replaces the contents and
 * redraws, and getView makes a holder through the subclass the first time a row view is needed,
 * then finds it again in the view's tag when the view is reused.
 */
package com.garvaria.fanxing.ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvaria.fanxing.ui.base.adapter.ICategoriesViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter of items T belonging to one book B: each row gets a holder from
 * onCreateViewHolder, kept as the row's tag.
 */
public abstract class EasyAdapter<T, B> extends BaseAdapter {

    /**
     * refreshItems copies the elements in, so later changes to the caller's list show only after
     * another refresh.
     */
    private final List<T> mList = new ArrayList<>();

    protected abstract ICategoriesViewHolder<T, B> onCreateViewHolder(int viewType);

    public abstract B getBookDetail();

    public void refreshItems(List<T> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ICategoriesViewHolder<T, B> holder;
        if (convertView == null) {
            holder = onCreateViewHolder(getItemViewType(position));
            convertView = holder.createItemView(parent);
            // The tag is how a reused convertView gets back its holder in the else branch;
            // initView runs once per holder, onBind on every call.
            convertView.setTag(holder);
            holder.initView();
        } else {
            holder = (ICategoriesViewHolder<T, B>) convertView.getTag();
        }
        holder.onBind(getItem(position), position);
        return convertView;
    }
}
