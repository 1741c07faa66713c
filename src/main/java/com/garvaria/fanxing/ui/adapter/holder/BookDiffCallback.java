/*
 * Tells RecyclerView's DiffUtil how two snapshots of bookshelf entries line up. Rows match by book
 * id, or by view type when a footer is involved. Matched rows count as unchanged when their title,
 * thumbnail and serial flag agree. DiffUtil calls areContentsTheSame only for pairs that
 * areItemsTheSame accepted, so a footer is only ever content-compared with another footer.
 */
package com.garvaria.fanxing.ui.adapter.holder;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.garvaria.fanxing.ui.adapter.BookshelfAdapter;
import com.garvaria.fanxing.ui.reader.model.book.ShanDianBook;

import java.util.List;
import java.util.Objects;

public class BookDiffCallback extends DiffUtil.Callback {
    private final List<ShanDianBook> oldList;
    private final List<ShanDianBook> newList;

    /**
     * Both lists are kept by reference, not copied, and every position DiffUtil passes is used
     * directly as an index into them.
     */
    public BookDiffCallback(List<ShanDianBook> oldList, List<ShanDianBook> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ShanDianBook oldBook = oldList.get(oldItemPosition);
        ShanDianBook newBook = newList.get(newItemPosition);
        // A null entry matches only another null, so null against a book counts as a different
        // item.
        if (oldBook == null || newBook == null) {
            return oldBook == newBook;
        } else if (oldBook.getViewType() == BookshelfAdapter.VIEW_TYPE_FOOTER || newBook.getViewType() == BookshelfAdapter.VIEW_TYPE_FOOTER) {
            // footer items are matched by type only
            return oldBook.getViewType()==newBook.getViewType();
        } else {
            // Objects.equals lets two books whose bids are both null match each other.
            return Objects.equals(oldBook.getBid(), newBook.getBid());
        }
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ShanDianBook oldBook = oldList.get(oldItemPosition);
        ShanDianBook newBook = newList.get(newItemPosition);

        if (oldBook == null || newBook == null) {
            return oldBook == newBook;
        } else if (oldBook.getViewType() == BookshelfAdapter.VIEW_TYPE_FOOTER && newBook.getViewType() == BookshelfAdapter.VIEW_TYPE_FOOTER) {
            // Two footer items never report changed content, so they are not rebound on a
            // diff.
            return true;
        } else {
            // TextUtils.equals treats two null strings as equal. A difference in any of the three
            // fields makes DiffUtil rebind the row.
            return TextUtils.equals(oldBook.getTitle(), newBook.getTitle())
                && TextUtils.equals(oldBook.getThumb(), newBook.getThumb())
                && TextUtils.equals(oldBook.getIsserial(), newBook.getIsserial());
        }
    }

}
