/*
 * Binds one search-result row. It loads the cover with a center crop and rounded corners, and
 * shows the title and description with the search word highlighted. It also builds a summary line
 * of author, word count in units of ten thousand, and category. onBind reads the views found in
 * initView and the word stored by setQueryWord, so both must be called first. Each highlight falls
 * back to plain text if it throws.
 */
package com.garvaria.fanxing.ui.adapter.holder;

import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garvaria.fanxing.R;
import com.garvaria.fanxing.model.search.Search;
import com.garvaria.fanxing.ui.base.adapter.ViewHolderImpl;
import com.garvaria.fanxing.utils.GlideRoundTransform;
import com.garvaria.fanxing.utils.KeywordUtil;
import com.garvaria.fanxing.utils.StringUtilTrim;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchBookHolder extends ViewHolderImpl<Search> {


    private ImageView mIvCover;
    private TextView mTvName;
    private TextView mTvBrief;
    private TextView mTvAuthor;
    private String mSearchWord;

    private TextView tv_book_wordcount;

    /**
     * Removes every whitespace character, so "a b\nc" becomes "abc", and null yields an empty
     * string. The empty-matching \s* alternative removes nothing beyond that.
     */
    public static String replaceBlank(String str)
    {
        String dest = "";
        if (str != null)
        {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_toplist3_notice3_search_book_start2;
    }

    @Override
    public void initView() {
        mIvCover = findById(R.id.iv_high_score_selection);
        mTvName = findById(R.id.tv_high_score_selection_title);
        mTvBrief = findById(R.id.tv_high_score_selection_desc);
        mTvAuthor = findById(R.id.tv_book_author);
        tv_book_wordcount = findById(R.id.tv_book_wordcount);
    }

//设置关键字，在字符串中以重点色显示
    public void setQueryWord(String searchWord) {
        this.mSearchWord = searchWord;
    }


    @Override
    public void onBind(Search data, int pos) {
        // If the cover fails to load, the load-error drawable is shown in its place.
        Glide.with(getContext()).load(data.getThumb()).transform(new CenterCrop(), new GlideRoundTransform())
                .error(R.drawable.ic_load_error)
                .into(mIvCover);

        try {
            SpannableString spannableString = KeywordUtil.setTextHighLight(getContext().getResources().getColor(R.color.colorPrimary), mSearchWord, data.getTitle());
            mTvName.setText(spannableString);
        } catch (Exception e) {
            mTvName.setText(data.getTitle());
            e.printStackTrace();
        }

        try {
            SpannableString spannableString = KeywordUtil.setTextHighLight(getContext().getResources().getColor(R.color.colorPrimary), mSearchWord, data.getDescription());
            // The highlighted description is turned into a String by concatenation, then trimmed
            // and stripped of all whitespace, so line breaks in the source text disappear too.
            mTvBrief.setText(replaceBlank(StringUtilTrim.trim(spannableString+"")));
        } catch (Exception e) {
            // The fallback applies the same trimming and whitespace removal to the raw
            // description.
            mTvBrief.setText(replaceBlank(StringUtilTrim.trim(data.getDescription())));
            e.printStackTrace();
        }

        mTvAuthor.setText(data.getAuthor());

        // Word count is shown in units of ten thousand with one decimal. For example, 123456
        // becomes 12.3456 and is formatted as "12.3".
        float v=data.getWordcount()/10000F;
        DecimalFormat fnum=new DecimalFormat("0.0");
        // The author appears here as well as in mTvAuthor, giving a line such as "author · 12.3万字
        // · category".
        tv_book_wordcount.setText(String.format("%s · %s万字 · %s", data.getAuthor(), fnum.format(v), data.getCatename()));


    }
}
