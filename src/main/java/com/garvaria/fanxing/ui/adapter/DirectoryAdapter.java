/*
 * Lists a book's chapters through the shared EasyAdapter, creating one DirectoryHolder per row and
 * exposing the book detail given at construction. One chapter index is marked as selected while
 * rows are drawn. It is 0 until setChapter changes it.
 */
package com.garvaria.fanxing.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.garvaria.fanxing.model.shandian.BookDetailModel;
import com.garvaria.fanxing.ui.adapter.holder.DirectoryHolder;
import com.garvaria.fanxing.ui.base.EasyAdapter;
import com.garvaria.fanxing.ui.base.adapter.ICategoriesViewHolder;
import com.garvaria.fanxing.widget.page.TxtChapter;

public class DirectoryAdapter extends EasyAdapter<TxtChapter, BookDetailModel> {

    private int currentSelected = 0;

    private BookDetailModel mBookDetailModel;

    public DirectoryAdapter(BookDetailModel bookDetail) {
        this.mBookDetailModel = bookDetail;
    }

    @Override
    protected ICategoriesViewHolder<TxtChapter, BookDetailModel> onCreateViewHolder(int viewType) {
        return new DirectoryHolder();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = super.getView(position, convertView, parent);
        // Relies on the base adapter storing the DirectoryHolder as the row's tag.
        DirectoryHolder holder = (DirectoryHolder) view.getTag();
        if (position == currentSelected) holder.setSelectedChapter();
        return view;
    }

    /**
     * Redraws every row so that the new index is applied during binding.
     */
    public void setChapter(int currentSelected) {
        this.currentSelected = currentSelected;
        notifyDataSetChanged();
    }

    @Override
    public BookDetailModel getBookDetail() {
        return mBookDetailModel;
    }
}
