/*
 * Backs a drop-down list with one string per row; getView inflates a row only when the list offers
 * no view to reuse, and the row layout's root must be a TextView because it is cast to one.
 */
package com.garvaria.fanxing.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvaria.fanxing.R;

import java.util.List;

/**
 * Rows of a drop-down menu, one text each.
 */
public class Top_Pop_Adapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final List<String> mItems;

    /**
     * type tells which menu this is; the bookshelf's settings menu, its only one, is 0.
     */
    public Top_Pop_Adapter(Context context, List<String> items, int type) {
        // The list is stored as given, not copied, so the count and texts come from its contents
        // at the time each row is drawn.
        mInflater = LayoutInflater.from(context);
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public String getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused convertView still holds an older row's text, so the text is set on every call,
        // not only after inflating.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_setting1_notice1_type_pop_auto3, parent, false);
        }
        ((TextView) convertView).setText(mItems.get(position));
        return convertView;
    }
}
