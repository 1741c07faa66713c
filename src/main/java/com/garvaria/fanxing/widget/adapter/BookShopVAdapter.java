/*
 * Shows at most the first three books of a frame in a list view, each with a rounded cover, title,
 * author, category and description, and passes taps on a row to an optional listener. getCount
 * caps the rows at three, so getView and getItem never see a higher position. Row views are
 * inflated once and then reused through a holder kept in the view tag. Binding casts the context
 * to Activity to get the inflater, so an Activity must be passed in.
 */
package com.garvaria.fanxing.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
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

public class BookShopVAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied. Items past the third are never shown.
     */
    private List<BookMailModel.DataBean.FrameBean.BooksBean> mBooks;

    private Context mContext;

    /**
     * Stays null until setOnItemClickListener runs. A tap with no listener does nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public BookShopVAdapter(Context context, List<BookMailModel.DataBean.FrameBean.BooksBean> books) {
        this.mBooks = books;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Null or empty gives 0 rows. Otherwise the size is capped at 3: five books give 3 rows,
        // two give 2.
        if (null != mBooks && mBooks.size() > 0) {
            if (mBooks.size() > 3) {
                return 3;
            }
            return mBooks.size();
        } else {
            return 0;
        }
    }

    @Override
    public BookMailModel.DataBean.FrameBean.BooksBean getItem(int position) {
        // Indexes the list directly. Positions are valid only because getCount never exceeds the
        // list size.
        return mBooks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        BookShopViewHolder bookViewHolder;
        // On first use of a row, inflate the layout and resolve every child once into the holder.
        // On reuse, the holder comes back from the tag, which assumes every recycled view was
        // created here.
        if (convertView == null) {
            bookViewHolder = new BookShopViewHolder();
            //获取layoutInflater
            LayoutInflater layoutInflater = ((Activity) mContext).getLayoutInflater();
            view = layoutInflater.inflate(R.layout.item_start2_v_you, parent, false);
            bookViewHolder.coverImage = view.findViewById(R.id.iv_item_book_pic_1);
            bookViewHolder.title = view.findViewById(R.id.tv_item_book_title_1);
            bookViewHolder.author = view.findViewById(R.id.tv_item_book_category_1);
            bookViewHolder.description = view.findViewById(R.id.tv_item_book_des);
            bookViewHolder.category = view.findViewById(R.id.tv_item_book_category_2);
            bookViewHolder.score = view.findViewById(R.id.tv_book_score_1);
            bookViewHolder.container = view.findViewById(R.id.ll_recommend_book_1);
            view.setTag(bookViewHolder);
        } else {
            view = convertView;
            bookViewHolder = (BookShopViewHolder) view.getTag();
        }
        final BookMailModel.DataBean.FrameBean.BooksBean book = mBooks.get(position);
        ImageView coverImage = bookViewHolder.coverImage;
        // The cover is center-cropped, then rounded. The default image stands in both while
        // loading and when the load fails.
        Glide.with(mContext)
                .load(book.getThumb())
                .transform(new CenterCrop(), new GlideRoundTransform())
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_img)
                .into(coverImage);
        // All four text fields are set on every bind, so a reused row never keeps text from a
        // previous book.
        bookViewHolder.description.setText(book.getDescription());
        bookViewHolder.title.setText(book.getTitle());
        bookViewHolder.category.setText(book.getCatename());
        bookViewHolder.author.setText(book.getAuthor());
        // A fresh click handler is attached on every bind, capturing this bind's book, cover view
        // and position. A recycled row therefore reports the item it currently shows.
        bookViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(book, coverImage, position);
                }
            }
        });
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped book, the ImageView that shows its cover, and the row position.
     */
    public interface OnItemClickListener {
        void onItemClick(BookMailModel.DataBean.FrameBean.BooksBean object, ImageView imageView, int position);
    }

    private class BookShopViewHolder {
        ImageView coverImage;
        TextView title;
        TextView author;
        TextView description;
        TextView category;
        TextView score;
        LinearLayout container;
    }
}
