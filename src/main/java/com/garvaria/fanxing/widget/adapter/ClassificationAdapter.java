/*
 * Feeds a RecyclerView with book rows from a mutable list that the adapter shares with its caller.
 * Every row uses one view type and one layout. The add and clear methods change the list and then
 * send the matching insert or remove notification, so the RecyclerView's view of the data stays in
 * step with the list. Binding converts title, description and author line through TextConverter,
 * loads the cover with Glide, and shows an optional top-list label that opens a hot page. Row taps
 * go to an optional listener with the holder's current position.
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

public class ClassificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Public and shared with the caller. Editing it directly, without a notify call, leaves the
     * RecyclerView out of step with the data.
     */
    public List<BookDetailModel> mBooks;
    private final LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * The only view type this adapter returns. onCreateViewHolder does not check it.
     */
    public static final int TYPE_INFO = 88;

    public ClassificationAdapter(Activity mContext, List<BookDetailModel> mBooks) {
        this.mContext = mContext;
        this.mBooks = mBooks;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * An index greater than the size is silently ignored. An index equal to the size appends. A
     * negative index passes the check and throws from List.add.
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
        // getItemCount equals the list size, so this appends at the end.
        addItems(objects, getItemCount());
    }

    /**
     * There is no bound check here, so a bad index throws. A null or empty list does nothing.
     */
    public void addItems(List<BookDetailModel> list, int index) {
        if (null != list && !list.isEmpty()) {
            mBooks.addAll(index, list);
            // Inserting three books at index 5 notifies positions 5 to 7 as new.
            notifyItemRangeInserted(index, list.size());
        }
    }

    public void clearItems() {
        // The count is read before clearing, because the remove notification needs the old size.
        // An empty list sends no notification.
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
        // Ids equal positions, so an item's id changes whenever something is inserted or removed
        // before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A single constant type means every holder comes from getViewHolderByViewType, which is
        // what makes the cast in onBindViewHolder hold.
        return TYPE_INFO;
    }

    private RecyclerView.ViewHolder getViewHolderByViewType(ViewGroup parent) {
        View view = mLayoutInflater.inflate(R.layout.item_open3_exit3_classification_auto1, parent, false);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final BookDetailModel book = mBooks.get(position);
        final BookViewHolder bookHolder = (BookViewHolder) holder;

        // Builds the author line as author, popularity count and category joined by " · ". For
        // example, author A, word count 1200 and category X give "A · 1200人气 · X" before
        // conversion. A null part becomes "null" through string concatenation.
        bookHolder.book0Title.setText(TextConverter.convertCC(book.getTitle()));
        bookHolder.book0Desc.setText(TextConverter.convertCC(StringUtils.replaceBlank(StringUtilTrim.trim(book.getDescription()))));
        bookHolder.book0Author.setText(TextConverter.convertCC(book.getAuthor() + " · " +
                book.getWordcount() + "人气 · " +
                book.getCatename()));

        String toplist = book.getToplist();
        // Visibility is set in both branches because holders are reused. Without the GONE branch,
        // a recycled row could keep a label from an earlier book.
        if (TextUtils.isEmpty(toplist)) {
            bookHolder.book0Comment.setVisibility(View.GONE);
        } else {
            bookHolder.book0Comment.setVisibility(View.VISIBLE);
            bookHolder.book0Comment.setText(toplist);
            // The top-list code and category are read when the label is tapped, not when it is
            // bound.
            bookHolder.book0Comment.setOnClickListener(view -> {
                String toplist_code = book.getToplist_code();
                Utils.startHotPage((Activity) mContext, toplist_code, book.getCatename(), 1);
            });
        }

        // skipMemoryCache(true) stops Glide from using its memory cache, so each bind loads the
        // cover again rather than taking it from memory.
        Glide.with(mContext)
                .load(book.getThumb())
                      .transform(new CenterCrop(), new GlideRoundTransform())
                .skipMemoryCache(true)
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_img)
                .into(bookHolder.bookPic);

        //点击条目处理
        bookHolder.rlGoodBook.setOnClickListener(view -> {
            if (null != mOnItemClickListener) {
                // Uses getBindingAdapterPosition rather than the position passed to this bind.
                // After inserts or removes, the reported position is current. It is
                // RecyclerView.NO_POSITION (-1) if the holder is no longer bound to an item.
                mOnItemClickListener.onItemClick(book, bookHolder.bookPic, bookHolder.getBindingAdapterPosition());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Does the same as clearItems, including the remove notification.
     */
    public void resetItems() {
        clearItems();
    }

    public interface OnItemClickListener {
        void onItemClick(BookDetailModel object, ImageView imageView, int position);

        void onChange();
    }

    /**
     * Resolves every child view once, when the row is inflated, so binding does not search the
     * view tree again.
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
        TextView tvCategoryDesc;

        BookViewHolder(@NonNull View itemView) {
            super(itemView);
            rlGoodBook = itemView.findViewById(R.id.rl_good_book);
            tvCategoryDesc = itemView.findViewById(R.id.tv_book_category_desc);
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
