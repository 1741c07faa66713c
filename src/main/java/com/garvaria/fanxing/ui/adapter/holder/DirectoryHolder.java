/*
 * Draws one directory row from a chapter's title, converted through TextConverter.convertCC;
 * onBind puts the row in the plain state and setSelectedChapter switches it to the selected state
 * in the primary colour.
 */
package com.garvaria.fanxing.ui.adapter.holder;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvaria.fanxing.R;
import com.garvaria.fanxing.model.shandian.BookDetailModel;
import com.garvaria.fanxing.ui.base.adapter.ICategoriesViewHolder;
import com.garvaria.fanxing.ui.base.adapter.ViewHolderImpl;
import com.garvaria.fanxing.utils.TextConverter;
import com.garvaria.fanxing.widget.page.TxtChapter;

/**
 * One row of the reader's chapter directory: the chapter title, highlighted when it is the chapter
 * being read.
 */
public class DirectoryHolder extends ViewHolderImpl<TxtChapter> implements ICategoriesViewHolder<TxtChapter, BookDetailModel> {

    private TextView mTvChapter;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_directory;
    }

    @Override
    public void initView() {
        mTvChapter = findById(R.id.category_tv_chapter);
    }

    @Override
    public void onBind(TxtChapter data, int pos) {
        // Rows are reused for other chapters, so selection and colour are reset on every bind;
        // otherwise a reused row could keep the highlight of a chapter that is no longer open.
        mTvChapter.setSelected(false);
        mTvChapter.setTextColor(ContextCompat.getColor(getContext(), R.color.text_title));
        mTvChapter.setText(TextConverter.convertCC(data.getTitle()));
    }

    /**
     * Only lasts until the next onBind of this row, which undoes it.
     */
    public void setSelectedChapter() {
        mTvChapter.setSelected(true);
        mTvChapter.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
    }
}
