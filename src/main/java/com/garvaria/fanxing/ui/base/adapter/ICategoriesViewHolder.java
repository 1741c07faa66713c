package com.garvaria.fanxing.ui.base.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * View holder of one row of an EasyAdapter&lt;T, B&gt;: T is the row's item, B the book the list
 * belongs to. The adapter calls createItemView(parent), then initView() once, then onBind(item,
 * position) for each item shown in that row.
 */
public interface ICategoriesViewHolder<T, B> {
    /**
     * Returns the row view; EasyAdapter keeps this holder as that view's tag.
     */
    View createItemView(ViewGroup parent);

    void initView();

    void onBind(T data, int pos);
}
