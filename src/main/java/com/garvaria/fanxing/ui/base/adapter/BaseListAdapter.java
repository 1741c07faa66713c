/*
 * Binds a fixed list to a RecyclerView by pairing each RecyclerView.ViewHolder with a
 * ViewHolderImpl from the factory: onCreateViewHolder inflates and initialises one,
 * onBindViewHolder fills it from the item at that position and wires the row's tap to the
 * listener.
 */
package com.garvaria.fanxing.ui.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a fixed list of items: each row gets its own ViewHolderImpl from the
 * factory, and a tap on a row hands its item to the listener.
 */
public class BaseListAdapter<T> extends RecyclerView.Adapter<BaseListAdapter.Holder<T>> {

    public interface HolderFactory<T> {
        ViewHolderImpl<T> create();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    private final List<T> mItems;
    private final HolderFactory<T> mFactory;
    private final OnItemClickListener<T> mListener;

    public BaseListAdapter(List<T> items, HolderFactory<T> factory, OnItemClickListener<T> listener) {
        mItems = items;
        mFactory = factory;
        mListener = listener;
    }

    @NonNull
    @Override
    public Holder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The factory runs once per row created, so each row gets its own holder; SearchActivity's
        // factories use this to give every holder the highlight text.
        ViewHolderImpl<T> impl = mFactory.create();
        View itemView = impl.createItemView(parent);
        impl.initView();
        return new Holder<>(itemView, impl);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder<T> holder, int position) {
        T item = mItems.get(position);
        holder.impl.onBind(item, position);
        // Set again on each bind, so a reused row reports the item it shows now, not the one it
        // first showed.
        holder.itemView.setOnClickListener(v -> mListener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class Holder<T> extends RecyclerView.ViewHolder {
        final ViewHolderImpl<T> impl;

        Holder(View itemView, ViewHolderImpl<T> impl) {
            super(itemView);
            this.impl = impl;
        }
    }
}
