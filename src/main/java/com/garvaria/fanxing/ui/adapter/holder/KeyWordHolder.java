/*
 * Row holder for a keyword list that shows each string with the current search word highlighted in
 * the primary color. initView must run before onBind so the text view is found, and setQueryWord
 * should be called first so the highlight uses the current query.
 */
package com.garvaria.fanxing.ui.adapter.holder;

import android.text.SpannableString;
import android.widget.TextView;

import com.garvaria.fanxing.R;
import com.garvaria.fanxing.ui.base.adapter.ViewHolderImpl;
import com.garvaria.fanxing.utils.KeywordUtil;

public class KeyWordHolder extends ViewHolderImpl<String> {


    private TextView mTvName;

    private String mSearchWord;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_order3_bill1_keyword_thread2;
    }

    @Override
    public void initView() {
        mTvName = findById(R.id.keyword_tv_name);
    }


    public void setQueryWord(String searchWord) {
        this.mSearchWord = searchWord;
    }

    @Override
    public void onBind(String value, int pos) {
        // If highlighting throws for any reason, the row shows the plain value instead of staying
        // blank.
        try {
            SpannableString spannableString = KeywordUtil.setTextHighLight(getContext().getResources().getColor(R.color.colorPrimary), mSearchWord, value);
            mTvName.setText(spannableString);
        } catch (Exception e) {
            mTvName.setText(value);
            e.printStackTrace();
        }
    }
}
