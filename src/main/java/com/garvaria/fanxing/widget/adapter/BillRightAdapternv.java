/*
 * Shows book entries as rows with a cover, title, description and author line, and lets callers
 * insert, append, remove and clear entries. Each mutator updates mBooks and then sends the
 * matching notifyItem call, so only the affected rows change on screen. onBindViewHolder fills a
 * BookViewHolder from one BookDetailModel, loads the cover through Glide with the stored Context
 * and sends row taps to the single OnItemClickListener. Every row is inflated from one layout
 * regardless of view type.
 */
package com.garvaria.fanxing.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garvaria.fanxing.R;
import com.garvaria.fanxing.model.shandian.BookDetailModel;
import com.garvaria.fanxing.ui.net.model.Book;
import com.garvaria.fanxing.utils.GlideRoundTransform;
import com.garvaria.fanxing.utils.StringUtilTrim;
import com.garvaria.fanxing.utils.StringUtils;
import com.garvaria.fanxing.utils.TextConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Same rows as BillRightAdapter, but a null list passed in is kept as it is.
 */
public class BillRightAdapternv  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The Activity given to the constructor. Glide.with uses it, so image loads follow that
     * Activity's lifecycle.
     */
    private Context mContext;

    /**
     * The list the constructor was given, not copied; a null list makes getItemCount throw.
     */
    public List<BookDetailModel> mBooks = new ArrayList<BookDetailModel>();

    /**
     * Built once from the Activity and reused for every row.
     */
    private final LayoutInflater mLayoutInflater;

    private OnItemClickListener mOnItemClickListener;

    public BillRightAdapternv(Activity activity, List<BookDetailModel> bookDetailModelList) {

        mContext = activity;
        // Replaces the empty ArrayList from the field initializer with the caller's list.
        mBooks = bookDetailModelList;
        mLayoutInflater = LayoutInflater.from(activity);
    }

    /**
     * viewType is not used, so every row is inflated from the same layout.
     */
    private RecyclerView.ViewHolder getViewHolderByViewType(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.item_order3_login2_bill_right_player2, parent, false);
        return new BookViewHolder(itemView);
    }



    /**
     * A position equal to the size means appending at the end.
     */
    public void addItem(final BookDetailModel book, int position) {
        // Positions above the size are ignored. A negative position passes this check, and
        // List.add throws.
        if(position <= mBooks.size()) {
            mBooks.add(position, book);
            this.notifyItemInserted(position);
        }
    }

    /**
     * A position above the size makes addAll throw.
     */
    public void addItems(List<BookDetailModel> books, int position) {
        // A null or empty list changes nothing and sends no notification.
        if (books != null && books.size() > 0) {
            mBooks.addAll(position, books);
            this.notifyItemRangeInserted(position, books.size());
        }
    }

    public void clearItems() {
        // The old size is kept for the removal range. For example, 4 entries lead to
        // notifyItemRangeRemoved(0, 4) after the clear.
        int oldListSize = mBooks.size();
        if (oldListSize > 0) {
            mBooks.clear();
            this.notifyItemRangeRemoved(0, oldListSize);
        }
    }

    @Override
    public int getItemCount() {
        return mBooks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Read before the type check, so an out-of-range position throws even for a holder of
        // another type.
        final BookDetailModel book = mBooks.get(position);
        if(holder instanceof BookViewHolder){
            BookViewHolder recommendBook  = (BookViewHolder) holder;
            recommendBook.book0Title.setText(TextConverter.convertCC(book.getTitle()));
            // The description is trimmed and its blanks replaced before Chinese conversion.
            recommendBook.book0Desc.setText(TextConverter.convertCC(StringUtils.replaceBlank(StringUtilTrim.trim(book.getDescription()))));
            // Produces, for example, "author · 1200人气 · category". A null field shows as the text
            // "null".
            recommendBook.book0Author.setText(TextConverter.convertCC(book.getAuthor()+" · "+
                    book.getWordcount() + "人气 · "+book.getCatename()));
            // CenterCrop runs before the rounding transform. The default image shows while loading
            // and on error.
            Glide.with(mContext)
                    .load(book.getThumb())
                    .transform(new CenterCrop(),new GlideRoundTransform())
                    .skipMemoryCache(true)//禁止Glide内存缓存
                    .placeholder(R.mipmap.default_img)
                    .error(R.mipmap.default_img)
                    .into(recommendBook.bookPic);
            recommendBook.rlGoodBook.setOnClickListener(v->{
                if (mOnItemClickListener != null) {
                    // The row's current position, as removals or insertions don't rebind this row.
                    mOnItemClickListener.onItemClick(book, recommendBook.bookPic, recommendBook.getBindingAdapterPosition());
                }
            });
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getViewHolderByViewType(parent, viewType);
    }

    public void removeItem(int position) {
        // Positions at or above the size are ignored. A negative position reaches List.remove,
        // which throws.
        if (position < mBooks.size()) {
            mBooks.remove(position);
            this.notifyItemRemoved(position);
        }
    }

    /**
     * Ignores its argument and only clears the list.
     */
    public void resetItems(List<Book> books) {
        clearItems();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void addItem(final BookDetailModel book) {
        // The current size as the position appends the book at the end.
        addItem(book, mBooks.size());
    }

    public void addItems(List<BookDetailModel> books) {
        // getItemCount equals mBooks.size(), so the new books go at the end.
        addItems(books, getItemCount());
    }

    @Override
    public long getItemId(int position) {
        // The id is the index, so it follows the position rather than the book at that position.
        return position;
    }

    public static class BookViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rlGoodBook;
        TextView catenameTv;
        TextView zishubill;
        ImageView bookPic;
        TextView book0Title;
        TextView book0Desc;
        TextView book0Author;
        ImageView ivBookCategory;
        ImageView ivBookTop;
        ImageView ivBookBoy;
        ImageView ivBookGirl;

        BookViewHolder(@NonNull View itemView) {
            super(itemView);

            rlGoodBook = itemView.findViewById(R.id.rlGoodBook);
            catenameTv = itemView.findViewById(R.id.catenameTv);
            zishubill = itemView.findViewById(R.id.zishubill);
            bookPic = itemView.findViewById(R.id.iv_high_score_selection);
            book0Title = itemView.findViewById(R.id.tv_high_score_selection_title);
            book0Desc = itemView.findViewById(R.id.tv_high_score_selection_desc);
            book0Author = itemView.findViewById(R.id.tv_book_author);
            ivBookCategory = itemView.findViewById(R.id.iv_top_category);
            ivBookTop = itemView.findViewById(R.id.iv_top_book);
            ivBookBoy = itemView.findViewById(R.id.iv_book_boy);
            ivBookGirl = itemView.findViewById(R.id.iv_book_girl);

        }



    }


    public interface OnItemClickListener {
        /**
         * pos can be RecyclerView.NO_POSITION (-1) if the row is being removed when it is tapped.
         */
        void onItemClick(BookDetailModel book, ImageView bookPic,  int pos);
    }
}
