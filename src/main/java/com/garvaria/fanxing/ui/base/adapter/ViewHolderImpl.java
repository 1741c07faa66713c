package com.garvaria.fanxing.ui.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * View holder for one list row of type T. The adapter calls createItemView(parent), then
 * initView() once, then onBind(item, position) for each item shown in that row.
 */
public abstract class ViewHolderImpl<T> {

    private View mItemView;
    private Context mContext;

    @LayoutRes
    protected abstract int getItemLayoutId();

    public abstract void initView();

    public abstract void onBind(T data, int pos);

    /**
     * Inflates getItemLayoutId() into a row for the parent, without attaching it.
     */
    public View createItemView(ViewGroup parent) {
        // The context comes from the parent, so getContext returns null before createItemView.
        mContext = parent.getContext();
        // Not attached here, since the list attaches the row itself; passing the parent still
        // gives the row the parent's layout params.
        mItemView = LayoutInflater.from(mContext).inflate(getItemLayoutId(), parent, false);
        return mItemView;
    }

    protected <V extends View> V findById(@IdRes int id) {
        // Only valid after createItemView.
        return mItemView.findViewById(id);
    }

    protected Context getContext() {
        return mContext;
    }
}
