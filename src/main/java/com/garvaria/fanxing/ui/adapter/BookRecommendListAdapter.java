/*
 * Feeds a list widget with at most four book recommendations, each row showing a rounded cover, a
 * title and a category. The data list is held by reference and refilled in place by changeBooks,
 * which then asks the widget to redraw. getCount caps how many rows are shown, and getView reuses
 * inflated rows through a holder stored in each row's tag. Row taps hand the bound book to the
 * single listener set through setOnItemClickListener.
 */
package com.garvaria.fanxing.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garvaria.fanxing.R;
import com.garvaria.fanxing.model.shandian.BookDetailModel;
import com.garvaria.fanxing.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class BookRecommendListAdapter extends BaseAdapter {

    /**
     * Must be an Activity, because getView casts it to one to inflate rows.
     */
    private Context mContext;
    private List<BookDetailModel> mDatas;
    private OnItemClickListener mOnItemClickListener;

    public BookRecommendListAdapter(Context context, List<BookDetailModel> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * Replaces the contents in place, so the list passed to the constructor is cleared too. An
     * empty or null argument clears the data.
     */
    public void changeBooks(List<BookDetailModel> mDatas) {
        if (this.mDatas != null && this.mDatas.size() > 0) {
            this.mDatas.clear();
        }
        if (this.mDatas == null) {
            this.mDatas = new ArrayList<>();
        }
        if (mDatas != null && mDatas.size() != 0) {
            this.mDatas.addAll(mDatas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null or empty data shows no rows, and more than four entries still show only the first
        // four, so getItem and getView are asked only for positions 0 to 3. Example: seven books
        // give a count of 4.
        if (mDatas == null || mDatas.size() == 0) return 0;
        if (mDatas.size() >4) return 4;
        return mDatas.size();
    }

    @Override
    public BookDetailModel getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BookItemHolder holder;

        if (convertView == null) {
            // Runs only for a fresh row. Recycled rows take the else branch and get the holder
            // back from their tag, so the findViewById lookups happen once per row view.
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.item_text1_start1_good_book_recommend_click3, parent, false);

            holder = new BookItemHolder();

            holder.coverImage = convertView.findViewById(R.id.iv_item_book_pic_4);

            holder.titleView = convertView.findViewById(R.id.tv_item_book_title);
            holder.rootLayout = convertView.findViewById(R.id.ll_root);
            holder.categoryView = convertView.findViewById(R.id.tv_item_book_category);
            holder.gradeView = convertView.findViewById(R.id.tv_grade);

            convertView.setTag(holder);
        } else {
            holder = (BookItemHolder) convertView.getTag();
        }

        final BookDetailModel book = mDatas.get(position);
        // Covers skip Glide's memory cache and are center-cropped before rounding. The default
        // image shows while loading and on failure.
        Glide.with(mContext).load(book.getThumb())
                .transform(new CenterCrop(), new GlideRoundTransform())
                .skipMemoryCache(true)
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_img)
                .into(holder.coverImage);

        holder.titleView.setText(book.getTitle());
        holder.categoryView.setText(book.getCatename());

        // A new listener is attached on every bind so that it captures this position's book. The
        // listener field is read at click time, so a listener set after binding still applies.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(book);
                }
            }
        });

        return convertView;
    }


    private class BookItemHolder {

        private ImageView coverImage;

        private TextView titleView;

        private TextView categoryView;

        private TextView gradeView;

        private LinearLayout rootLayout;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {

        void onItemClick(BookDetailModel book);
    }

}
