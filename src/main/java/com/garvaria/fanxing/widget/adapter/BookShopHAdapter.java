/*
 * Feeds at most three books to an AdapterView, each shown with a cover, title and author in a row
 * that reports taps to the OnItemClickListener. getView inflates a row only when none is passed
 * back for reuse, keeps its views in a BookItemHolder stored as the view's tag, and reuses both on
 * later calls. The row layout is inflated through the Context cast to Activity, so the adapter
 * must be built with an Activity.
 */
package com.garvaria.fanxing.widget.adapter;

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
import com.garvaria.fanxing.ui.net.model.BookMailModel;
import com.garvaria.fanxing.utils.GlideRoundTransform;

import java.util.List;

public class BookShopHAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * The caller's list, held by reference and never copied.
     */
    private final List<BookMailModel.DataBean.FrameBean.BooksBean> mBooks;
    private OnItemClickListener mOnItemClickListener;

    public BookShopHAdapter(Context context, List<BookMailModel.DataBean.FrameBean.BooksBean> models) {
        this.mBooks = models;
        mContext = context;
    }

    @Override
    public int getCount() {
        // Caps the count at three. For example, 7 books show 3 rows, 2 books show 2, and a null or
        // empty list shows none.
        return mBooks == null || mBooks.size() == 0 ?
                0 : Math.min(mBooks.size(), 3);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookItemHolder holder;
        View view;

        if (convertView == null) {
            holder = new BookItemHolder();
            // Throws ClassCastException if mContext is not an Activity.
            view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.item_configure1_scan3_book_shop_top_score_bottom_config3, parent, false);
            holder.bookPic = view.findViewById(R.id.iv_item_book_pic_1);
            holder.titleView = view.findViewById(R.id.tv_item_book_title_1);
            holder.categoryView = view.findViewById(R.id.tv_item_book_category_1);
            holder.scoreView = view.findViewById(R.id.tv_book_score_1);
            holder.recommendLayout = view.findViewById(R.id.ll_recommend_book_1);
            // The holder travels with the view, so a reused view skips the findViewById lookups.
            view.setTag(holder);
        } else {
            view = convertView;
            // A reused view always carries the tag set above, because only this method creates the
            // rows.
            holder = (BookItemHolder) convertView.getTag();
        }

        final BookMailModel.DataBean.FrameBean.BooksBean book = mBooks.get(position);

        final ImageView pic = holder.bookPic;
        Glide.with(mContext).load(book.getThumb())
                .transform(new CenterCrop(),new GlideRoundTransform())
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_img)
                .into(pic);

        holder.titleView.setText(book.getTitle());
        // The category field displays the book's author.
        holder.categoryView.setText(book.getAuthor());
        // A new listener replaces the old one on each call, so a reused row reports the book it
        // was bound to last.
        holder.recommendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(book, pic, position);
                }
            }
        });

        return view;
    }

    @Override
    public BookMailModel.DataBean.FrameBean.BooksBean getItem(int position) {
        // No cap is applied here, so indices beyond 2 return books that are not shown.
        return mBooks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index, so it follows the position rather than the book at that position.
        return position;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BookMailModel.DataBean.FrameBean.BooksBean book, ImageView bookPic, int position);
    }

    //View缓存类
    private static class BookItemHolder {
        ImageView bookPic; // 封面
        TextView titleView;// 标题
        TextView categoryView;// 分类
        TextView scoreView;// 评分
        LinearLayout recommendLayout;
    }
}
