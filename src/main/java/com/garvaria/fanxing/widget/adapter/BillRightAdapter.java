/*
 * Shows book entries as rows with a cover, title, description and author line, and lets callers
 * insert, append, remove and clear entries. Each mutator first changes mBooks and then sends the
 * matching notifyItem call, so RecyclerView updates only the rows affected. Editing mBooks
 * directly skips that step. onBindViewHolder fills a BookViewHolder from one BookDetailModel,
 * loads the cover with Glide and forwards taps on the row to the single OnItemClickListener. The
 * addItem and addItems overloads without a position append at the end.
 */
package com.garvaria.fanxing.widget.adapter;

import android.app.Activity;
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

public class BillRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mLayoutInflater;

    /**
     * Never null after construction, because a null argument is replaced by an empty ArrayList.
     * Otherwise the caller's list is held by reference.
     */
    public List<BookDetailModel> mBooks;

    private OnItemClickListener mOnItemClickListener;

    public BillRightAdapter(Activity activity, List<BookDetailModel> bookDetailModelList) {
        if(bookDetailModelList != null) {
            this.mBooks = bookDetailModelList;
        } else {
            this.mBooks = new ArrayList<BookDetailModel>();
        }

        mLayoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Ignores the view type, so every row uses one layout.
     */
    private RecyclerView.ViewHolder getViewHolderByViewType(ViewGroup parent) {
        View itemView = mLayoutInflater.inflate(R.layout.item_order3_login2_bill_right_player2, parent, false);
        return new BookViewHolder(itemView);
    }

    /**
     * A position equal to the size means appending at the end.
     */
    public void addItem(final BookDetailModel book, int position) {
        // Positions above the size are ignored without notifying. A negative position passes this
        // check, and List.add throws IndexOutOfBoundsException.
        if(position <= mBooks.size()) {
            mBooks.add(position, book);
            this.notifyItemInserted(position);
        }
    }

    /**
     * A position above the size makes addAll throw IndexOutOfBoundsException.
     */
    public void addItems(List<BookDetailModel> models, int position) {
        // A null or empty list changes nothing and sends no notification.
        if (models != null && !models.isEmpty()) {
            mBooks.addAll(position, models);
            this.notifyItemRangeInserted(position, models.size());
        }
    }

    public void clearItems() {
        // The size is read before clearing because notifyItemRangeRemoved needs the old count. For
        // example, 5 entries lead to notifyItemRangeRemoved(0, 5).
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
        final BookDetailModel book = mBooks.get(position);

        if(holder instanceof BookViewHolder){
            BookViewHolder recommendBook  = (BookViewHolder) holder;
            recommendBook.book0Title.setText(TextConverter.convertCC(book.getTitle()));
            // The description is trimmed and its blanks replaced through StringUtils.replaceBlank
            // before it is converted.
            recommendBook.book0Desc.setText(TextConverter.convertCC(StringUtils.replaceBlank(StringUtilTrim.trim(book.getDescription()))));
            // Builds a line such as "author · 1200人气 · category" before conversion. A null field
            // appears as the text "null" through string concatenation.
            recommendBook.book0Author.setText(TextConverter.convertCC(book.getAuthor() +" · "+ book.getWordcount() + "人气 · "+book.getCatename()));
            // The request is tied to the ImageView, and CenterCrop runs before the rounding
            // transform. skipMemoryCache makes each bind load from Glide's disk cache or the
            // network. The default image shows while the cover loads and if it fails.
            Glide.with(recommendBook.bookPic).load(book.getThumb()).transform(new CenterCrop(),new GlideRoundTransform()).skipMemoryCache(true)
                    .placeholder(R.mipmap.default_img)
                    .error(R.mipmap.default_img)
                    .into(recommendBook.bookPic);
            recommendBook.rlGoodBook.setOnClickListener(v->{
                if (mOnItemClickListener != null) {
                    // Uses the row's current position, as rows are not rebound after removeItem.
                    mOnItemClickListener.onItemClick(book, recommendBook.bookPic, recommendBook.getBindingAdapterPosition());
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getViewHolderByViewType(parent);
    }

    public void removeItem(int position) {
        // Positions at or above the size are ignored. A negative position passes this check, and
        // List.remove throws.
        if (position < mBooks.size()) {

            mBooks.remove(position);
            this.notifyItemRemoved(position);
        }
    }

    /**
     * The argument is not used; the method only clears the list.
     */
    public void resetItems(List<Book> books) {
        clearItems();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void addItem(final BookDetailModel book) {
        // Passing the size as the position appends, which addItem's bounds check allows.
        addItem(book, mBooks.size());
    }

    public void addItems(List<BookDetailModel> models) {
        addItems(models, getItemCount());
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
        void onItemClick(BookDetailModel book, ImageView bookPic, int pos);
    }
}
