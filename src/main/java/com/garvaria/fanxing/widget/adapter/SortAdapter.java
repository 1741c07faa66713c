/*
 * Binds each CateBean of the caller's list, held without a copy, to a grid cell with its name and
 * a Glide-loaded thumbnail. Cells are recycled, and taps go to an optional listener with the name
 * and position. The item id is simply the position.
 */
package com.garvaria.fanxing.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvaria.fanxing.R;
import com.garvaria.fanxing.model.bean.BookSortModel;

import java.util.List;

/**
 * GridView adapter of categories: cover and name; a tap reports the name and the position.
 */
public class SortAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<BookSortModel.DataBean.CateBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public SortAdapter(Context context, List<BookSortModel.DataBean.CateBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView still shows an earlier row, so every bind below must reset the
        // text, image and click listener.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_web3_sort1_category_file3, parent, false);
        }
        BookSortModel.DataBean.CateBean bean = mList.get(position);
        ImageView cover = convertView.findViewById(R.id.iv_book_category);
        TextView name = convertView.findViewById(R.id.tv_book_category_title);
        name.setText(bean.getName());
        // The same default image is shown while loading and when the thumbnail fails or is
        // missing.
        Glide.with(mContext).load(bean.getExtend_thumb1())
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_img)
                .into(cover);
        // A new listener is set on each bind so it captures this row's bean and position. The
        // adapter's listener is read at tap time, so setOnItemClickListener may be called after
        // the rows are bound.
        convertView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(bean.getName(), v, position);
            }
        });
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String sort, View view, int pos);
    }
}
