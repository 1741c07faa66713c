/*
 * Backs a RecyclerView with book rows drawn from a caller-owned list, inflating the same
 * classification row layout for every position. The insert and clear helpers edit the list first
 * and then send the matching notification, which keeps adapter positions in step with the data.
 * Each bind sets converted title, description and an author line, shows or hides the top-list
 * label with its hot-page link, and loads the cover through Glide without its memory cache. Row
 * taps report the book, cover view and the holder's live position to an optional listener.
 */
package com.garvaria.fanxing.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garvaria.fanxing.R;
import com.garvaria.fanxing.model.shandian.BookDetailModel;
import com.garvaria.fanxing.myview.utils.Utils;
import com.garvaria.fanxing.utils.GlideRoundTransform;
import com.garvaria.fanxing.utils.StringUtilTrim;
import com.garvaria.fanxing.utils.StringUtils;
import com.garvaria.fanxing.utils.TextConverter;

import java.util.List;

public class ClassificationAdapternv extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Public and shared by reference. Direct edits must be followed by a notify call, or the
     * RecyclerView will show stale rows.
     */
    public List<BookDetailModel> mBooks;
    private final LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * The one view type reported for every position, so all holders are BookViewHolder instances.
     */
    public static final int TYPE_INFO = 88;

    public ClassificationAdapternv(Activity mContext, List<BookDetailModel> mBooks) {
        this.mContext = mContext;
        this.mBooks = mBooks;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Only indexes from 0 to the current size are meaningful. A larger index is dropped without
     * notice, and a negative one throws from List.add.
     */
    public void addItem(BookDetailModel object, int index) {
        if (index <= mBooks.size()) {
            mBooks.add(index, object);
            notifyItemInserted(index);
        }
    }

    public void addItem(BookDetailModel object) {
        addItem(object, mBooks.size());
    }

    public void addItems(List<BookDetailModel> objects) {
        // Appends, since getItemCount returns the list size.
        addItems(objects, getItemCount());
    }

    /**
     * An index out of range throws from addAll; null or empty input is ignored.
     */
    public void addItems(List<BookDetailModel> list, int index) {
        if (null != list && list.size() > 0) {
            mBooks.addAll(index, list);
            // For example, adding two books at index 0 notifies positions 0 and 1 and shifts the
            // existing rows down by two.
            notifyItemRangeInserted(index, list.size());
        }
    }

    public void clearItems() {
        // Captures the size before clear, because notifyItemRangeRemoved must be told how many
        // rows disappeared. Nothing is sent when the list is already empty.
        int itemCount = mBooks.size();
        if (itemCount > 0) {
            mBooks.clear();
            notifyItemRangeRemoved(0, itemCount);
        }
    }

    @Override
    public int getItemCount() {
        return mBooks.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getViewHolderByViewType(parent);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item that moves.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_INFO;
    }

    private RecyclerView.ViewHolder getViewHolderByViewType(ViewGroup parent) {
        // Ignores the view type and always inflates the single row layout. The cast in
        // onBindViewHolder depends on this.
        View view = mLayoutInflater.inflate(R.layout.item_open3_exit3_classification_auto1, parent, false);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final BookDetailModel book = mBooks.get(position);
        final BookViewHolder bookHolder = (BookViewHolder) holder;

        bookHolder.book0Title.setText(TextConverter.convertCC(book.getTitle()));
        // The description is trimmed and stripped of blanks before conversion.
        bookHolder.book0Desc.setText(TextConverter.convertCC(StringUtils.replaceBlank(StringUtilTrim.trim(book.getDescription()))));
        // Joins author, popularity count and category with " · ". For example, author B, count 300
        // and category Y become "B · 300人气 · Y". Null fields print as "null".
        bookHolder.book0Author.setText(TextConverter.convertCC(book.getAuthor() + " · " +
                book.getWordcount() + "人气 · " +
                book.getCatename()));

        String toplist = book.getToplist();
        // Both branches set visibility, so a reused holder does not keep showing a label that
        // belongs to another book.
        if (TextUtils.isEmpty(toplist)) {
            bookHolder.book0Comment.setVisibility(View.GONE);
        } else {
            bookHolder.book0Comment.setVisibility(View.VISIBLE);
            bookHolder.book0Comment.setText(toplist);
            bookHolder.book0Comment.setOnClickListener(view -> {
                String toplist_code = book.getToplist_code();
                Utils.startHotPage((Activity) mContext, toplist_code, book.getCatename(), 1);
            });
        }

        // The cover is center-cropped, then rounded. Skipping the memory cache makes every bind
        // fetch it again through Glide.
        Glide.with(mContext)
                .load(book.getThumb())
                .transform(new CenterCrop(),new GlideRoundTransform())
                .skipMemoryCache(true)
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_img)
                .into(bookHolder.bookPic);

        //点击条目处理
        bookHolder.rlGoodBook.setOnClickListener(view -> {
            if (null != mOnItemClickListener) {
                // The holder's binding position is read at tap time, so it stays correct after
                // list changes. It is -1 (RecyclerView.NO_POSITION) if the row is no longer bound.
                mOnItemClickListener.onItemClick(book, bookHolder.bookPic, bookHolder.getBindingAdapterPosition());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Same effect as clearItems.
     */
    public void resetItems() {
        clearItems();
    }

    public interface OnItemClickListener {
        void onItemClick(BookDetailModel object, ImageView imageView, int position);

        void onChange();
    }

    /**
     * Child views are resolved once per inflated row and then reused on every bind.
     */
    public static class BookViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlGoodBook;
        ImageView bookPic;
        TextView book0Title;
        TextView book0Desc;
        TextView book0Author;
        TextView zishu;
        TextView cate;
        TextView book0Score;
        TextView book0Comment;
        ImageView ivBookCategory;
        ImageView ivBookTop;
        ImageView ivBookBoy;
        ImageView ivBookGirl;

        BookViewHolder(@NonNull View itemView) {
            super(itemView);
            rlGoodBook = itemView.findViewById(R.id.rl_good_book);
            bookPic = itemView.findViewById(R.id.iv_high_score_selection);
            book0Title = itemView.findViewById(R.id.tv_high_score_selection_title);
            book0Desc = itemView.findViewById(R.id.tv_high_score_selection_desc);
            book0Author = itemView.findViewById(R.id.tv_book_author);
            zishu = itemView.findViewById(R.id.zishu);
            cate = itemView.findViewById(R.id.cate);
            book0Score = itemView.findViewById(R.id.tv_book_socre);
            book0Comment = itemView.findViewById(R.id.tv_book_comment);
            ivBookCategory = itemView.findViewById(R.id.iv_top_category);
            ivBookTop = itemView.findViewById(R.id.iv_top_book);
            ivBookBoy = itemView.findViewById(R.id.iv_book_boy);
            ivBookGirl = itemView.findViewById(R.id.iv_book_girl);
        }
    }
}
