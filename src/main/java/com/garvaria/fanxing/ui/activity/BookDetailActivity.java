/*
 * Loads one book's detail through BookDetailPresenter and fills the screen from the answer.
 * processLogic reads the book id, attaches the presenter, shows loading and calls loadDetail.
 * finishRefresh fills the views and stores the detail, which the read button needs. showNull swaps
 * the content for the server's message, and finishRecommendBookList fills the recommendation grid.
 * complete and showError end the loading state, and reloading after an error repeats the whole
 * request.
 */
package com.garvaria.fanxing.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garvaria.fanxing.R;
import com.garvaria.fanxing.model.bean.BookClassificationModel;
import com.garvaria.fanxing.model.bean.CollBookBean;
import com.garvaria.fanxing.model.shandian.BookDetailModel;
import com.garvaria.fanxing.presenter.BookDetailPresenter;
import com.garvaria.fanxing.presenter.contract.BookDetailContract;
import com.garvaria.fanxing.ui.adapter.BookRecommendListAdapter;
import com.garvaria.fanxing.ui.base.BaseActivity;
import com.garvaria.fanxing.ui.reader.ReadActivity;
import com.garvaria.fanxing.utils.DeviceUtils;
import com.garvaria.fanxing.utils.GlideRoundTransform;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.garvaria.fanxing.utils.TextConverter;
import com.garvaria.fanxing.widget.StateLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Detail of one book (extra "extra_book_id"): cover, title, author, category, word count, serial
 * state, description and up to four recommended books; the read button opens the reader.
 */
public class BookDetailActivity extends BaseActivity implements BookDetailContract.View {

    private StateLayout mStateLayout;
    private View mContent;
    private TextView mTvEmpty;
    private ImageView mIvCover;
    private TextView mTvTitle;
    private TextView mTvAuthor;
    private TextView mTvCategory;
    private TextView mTvWordCount;
    private TextView mTvSerial;
    private TextView mTvDescription;
    private BookRecommendListAdapter mRecommendAdapter;

    private BookDetailPresenter mPresenter;
    private String mBookId;
    /**
     * Stays null until finishRefresh sets it. openBookReader does nothing while it is null.
     */
    private BookDetailModel mBookDetail;

    @Override
    protected int getContentId() {
        return R.layout.activity_text2_user1_book_detail_web1;
    }

    @Override
    protected void initWidget() {
        mStateLayout = find(R.id.refresh_layout);
        mContent = find(R.id.llContent);
        mTvEmpty = find(R.id.tv_empty_msg);
        mIvCover = find(R.id.iv_SettinG_UploaD_SorT_top_detail_thumb_SavE);
        mTvTitle = find(R.id.book_ScaN_ScreeN_FilE_detail_tv_title_ScreeN);
        mTvAuthor = find(R.id.tv_book_author);
        mTvCategory = find(R.id.tv_bookcate);
        mTvWordCount = find(R.id.tv_book_wordcount);
        mTvSerial = find(R.id.tv_ThreaD_ForM_PagE_serialize_FilE);
        mTvDescription = find(R.id.tv_SettinG_ImpressioN_ForM_expandable_textview_BooK);
        GridView gvRecommend = find(R.id.gv_TexT_CatE_BilL_same_type_recommend_QuerY);

        // The grid starts empty, and finishRecommendBookList later fills it through changeBooks.
        mRecommendAdapter = new BookRecommendListAdapter(this, new ArrayList<>());
        // A tapped recommendation opens a detail screen for that book, with only the book id as an
        // extra.
        mRecommendAdapter.setOnItemClickListener(book -> startActivity(new Intent(this, BookDetailActivity.class)
                .putExtra("extra_book_id", book.getBid())));
        gvRecommend.setAdapter(mRecommendAdapter);

        find(R.id.book_TexT_RecorD_FilE_detail_tv_read_FulL).setOnClickListener(v -> openBookReader());
        // Reload calls loadDetail again, which sends a new timestamp.
        mStateLayout.setOnReloadingListener(this::loadDetail);
    }

    @Override
    protected void processLogic() {
        mBookId = getIntent().getStringExtra("extra_book_id");
        mPresenter = new BookDetailPresenter();
        mPresenter.attachView(this);
        mStateLayout.showLoading();
        loadDetail();
    }

    private void loadDetail() {
        // The timestamp is the current time in milliseconds as a decimal string, and start is
        // always 0. The last argument is the device info map, passed as the presenter's likeBooks
        // parameter.
        mPresenter.refreshBookDetail(this, mBookId, String.valueOf(System.currentTimeMillis()), 0,
                SharedPreUtils.getString("is_vpn"), DeviceUtils.getDeviceInfoMap());
    }

    /**
     * Opens the reader with the book as BookCaseFragmentD does, as a book not opened from the
     * shelf. Nothing happens before the detail has arrived.
     */
    private void openBookReader() {
        if (mBookDetail == null) return;
        CollBookBean collBookBean = new CollBookBean();
        collBookBean.set_id(mBookDetail.getBid());
        collBookBean.setCatId(mBookDetail.getCid());
        collBookBean.setAuthor(mBookDetail.getAuthor());
        collBookBean.setTitle(mBookDetail.getTitle());
        collBookBean.setShortIntro(mBookDetail.getDescription());
        collBookBean.setCover(mBookDetail.getThumb());
        collBookBean.setLocal(false);
        startActivity(new Intent(this, ReadActivity.class)
                .putExtra("extra_is_collected", false)
                .putExtra("isfromcase", false)
                .putExtra("extra_coll_book", collBookBean));
    }

    @Override
    public void showNull(String msg) {
        // Only the content and the message are toggled here. The state layout is left to complete
        // or showError.
        mContent.setVisibility(View.GONE);
        mTvEmpty.setVisibility(View.VISIBLE);
        mTvEmpty.setText(msg);
    }

    @Override
    public void finishRefresh(BookDetailModel bookDetail) {
        // The detail is stored before the views are filled, so the read button works once the book
        // is shown.
        mBookDetail = bookDetail;
        mContent.setVisibility(View.VISIBLE);
        mTvEmpty.setVisibility(View.GONE);
        // The cover is center-cropped and then rounded. It shows the same default image while
        // loading and on failure.
        Glide.with(this).load(bookDetail.getThumb())
                .transform(new CenterCrop(), new GlideRoundTransform())
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_img)
                .into(mIvCover);
        mTvTitle.setText(TextConverter.convertCC(bookDetail.getTitle()));
        mTvAuthor.setText(TextConverter.convertCC(bookDetail.getAuthor()));
        mTvCategory.setText(TextConverter.convertCC(bookDetail.getCatename()));
        // Shown in units of 10,000 words with one decimal, as in the search list.
        float words = Float.parseFloat(bookDetail.getWordcount()) / 10000F;
        mTvWordCount.setText(getString(R.string.book_detail_wordcount, new DecimalFormat("0.0").format(words)));
        // isserial "2" is a finished book.
        mTvSerial.setText("2".equals(bookDetail.getIsserial()) ? R.string.book_detail_finished : R.string.book_detail_serial);
        mTvDescription.setText(TextConverter.convertCC(bookDetail.getDescription()));
    }

    @Override
    public void finishRecommendBookList(BookClassificationModel recommend) {
        // The grid's current books are replaced by the recommendation list.
        mRecommendAdapter.changeBooks(recommend.getList());
    }

    @Override
    public void showError() {
        mStateLayout.showError();
    }

    @Override
    public void complete() {
        // Shows the finished state regardless of whether finishRefresh or showNull came before it.
        mStateLayout.showFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter that processLogic attached.
        mPresenter.detachView();
    }
}
