/*
 * Builds a scrolling book-mall screen from the presenter's answers: a banner carousel, section
 * cards inflated into view stubs 0–7, and a two-column paged list in stub 8. initData asks the
 * presenter for the first page. finishBanner and finishFramedBooks fill the views, finishMoreBooks
 * appends the pages that onLoadMore requests as the outer NestedScrollView reaches its bottom, and
 * showError retries the load before giving up. getTap() decides, wherever the code branches on
 * "1", which list variant, stub layout and link extras are used, while subclasses own the page
 * counter. onRefresh resets the page, stores a new disId in preferences and reloads after a short
 * delay.
 */
package com.garvaria.fanxing.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvaria.fanxing.R;
import com.garvaria.fanxing.RxBus;
import com.garvaria.fanxing.myview.MyGridView;
import com.garvaria.fanxing.myview.utils.Utils;
import com.garvaria.fanxing.presenter.BookShopPresenter;
import com.garvaria.fanxing.presenter.contract.BookShopContract;
import com.garvaria.fanxing.ui.activity.BillListActivity;
import com.garvaria.fanxing.ui.activity.BookDetailActivity;
import com.garvaria.fanxing.ui.activity.SortActivity;
import com.garvaria.fanxing.ui.base.BaseMVPFragment;
import com.garvaria.fanxing.ui.net.model.Banner_;
import com.garvaria.fanxing.ui.net.model.BookMailModel;
import com.garvaria.fanxing.ui.reader.model.OpenH5Reader;
import com.garvaria.fanxing.utils.FastClickUtils;
import com.garvaria.fanxing.utils.GlideRoundTransform;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.garvaria.fanxing.utils.StringUtilTrim;
import com.garvaria.fanxing.utils.TextConverter;
import com.garvaria.fanxing.utils.ToastUtils;
import com.garvaria.fanxing.widget.StateLayout;
import com.garvaria.fanxing.widget.adapter.BookShopHAdapter;
import com.garvaria.fanxing.widget.adapter.BookShopVAdapter;
import com.garvaria.fanxing.widget.adapter.GoodBookItemAdapter;
import com.garvaria.fanxing.widget.adapter.GoodBookItemAdapternv;
import com.garvaria.fanxing.widget.recycleview.LoadMoreListener;
import com.garvaria.fanxing.widget.recycleview.RecyclerViewUpRefresh;
import com.stx.xhb.xbanner.XBanner;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

/**
 * Abstract base for one mall tab. Subclasses supply the tab key and the page counter, and every
 * request goes through the bound BookShopContract.Presenter, whose answers arrive through the View
 * methods below.
 */
@SuppressLint("NonConstantResourceId")
public abstract class BaseMVPShopFragmentA extends BaseMVPFragment<BookShopContract.Presenter> implements BookShopContract.View, LoadMoreListener {
    private XBanner mXBanner;

    /**
     * The paged two-column list used when getTap() is "1". It stays null until setGoodBookList
     * binds the ninth frame.
     */
    private RecyclerViewUpRefresh recyclerViewGoodBookRecommend;
    /**
     * Counterpart of the field above for any other tab, set by setGoodBookListnv.
     */
    private RecyclerViewUpRefresh recyclerViewGoodBookRecommendnv;
    private SmartRefreshLayout smartRefreshLayout;

    private StateLayout stateLayout;

    private LinearLayout llBookMailTop;
    private LinearLayout llBookMailCategory;

    /**
     * Tab key sent with every request. The code compares it with "1" to choose the list variant,
     * the stub 8 layout and the extras sent from the section links.
     */
    protected abstract String getTap();

    /**
     * Page number sent with the full reloads in initData, showError and onRefresh.
     */
    protected abstract int getPage();

    /**
     * Advances the page and returns the new value; onLoadMore only sends a request while that
     * value is 8 or less.
     */
    protected abstract int increasePage();

    /**
     * Resets the page counter; onRefresh calls it before reloading.
     */
    protected abstract void initPage();

    /**
     * Reads the preference that onRefresh rewrites, so after a refresh every later request carries
     * the new disId.
     */
    protected static String getDisid() {
        return SharedPreUtils.getInstance().getString("disId");
    }

    /**
     * True while a refresh reload is waiting on mHandler, so further pulls inside that 100 ms
     * window start no second reload.
     */
    private boolean isRefresh = false;

    /**
     * Main-thread handler for the delayed refresh reload; onDestroyView clears it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private GoodBookItemAdapter goodBookItemAdapter;
    private GoodBookItemAdapternv goodBookItemAdapternv;

    /**
     * Overwritten on each showTopScorePosition call, so it refers to the cover view of the section
     * bound most recently.
     */
    private ImageView ivTopScoreHighScoreSelection;

    private CardView cardViewBanner;

    /**
     * Like the cover field, this is overwritten by each setTopScoreList call.
     */
    private TextView tvTopScoreHighGrade;

    /**
     * Created on the first sections answer and reused for the later ones.
     */
    private Gson gson;

    private NestedScrollView mNestScrollView;

    /**
     * One placeholder for each frame index 0 to 8 of the sections answer.
     */
    private ViewStub viewStub0;
    private ViewStub viewStub1;
    private ViewStub viewStub2;
    private ViewStub viewStub3;
    private ViewStub viewStub4;
    private ViewStub viewStub5;
    private ViewStub viewStub6;
    private ViewStub viewStub7;
    private ViewStub viewStub8;
    /**
     * Counts the loads that have failed since the last sections answer. showError increments and
     * reads it, and finishFramedBooks sets it back to zero.
     */
    int error;
    /**
     * Each field holds the view returned by inflating the matching stub and stays null until then.
     * showTopScorePosition compares these by identity to tell the slots apart.
     */
    private View viewStub_0 = null;
    private View viewStub_1 = null;
    private View viewStub_2 = null;
    private View viewStub_3 = null;
    private View viewStub_4 = null;
    private View viewStub_5 = null;
    private View viewStub_6 = null;
    private View viewStub_7 = null;
    private View viewStub_8 = null;

    @Override
    protected BookShopContract.Presenter bindPresenter() {
        return new BookShopPresenter();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_scan1_shop;
    }

    @Override
    protected void initView () {
        mXBanner = find(R.id.xbanner);
        smartRefreshLayout = find(R.id.swipe_refresh_layout);
        stateLayout = find(R.id.refresh_layout);
        llBookMailTop = find(R.id.ll_book_mail_top);
        llBookMailCategory = find(R.id.ll_book_mail_category);
        cardViewBanner = find(R.id.cardview_xbanner);
        mNestScrollView = find(R.id.nested_scroll_view_mall);
        viewStub0 = find(R.id.view_stub_0);
        viewStub1 = find(R.id.view_stub_1);
        viewStub2 = find(R.id.view_stub_2);
        viewStub3 = find(R.id.view_stub_3);
        viewStub4 = find(R.id.view_stub_4);
        viewStub5 = find(R.id.view_stub_5);
        viewStub6 = find(R.id.view_stub_6);
        viewStub7 = find(R.id.view_stub_7);
        viewStub8 = find(R.id.view_stub_8);
    }

    @Override
    protected void initClick() {
        // A pull-to-refresh goes through onRefresh, which delays the actual reload.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
        llBookMailTop.setOnClickListener(v -> {
            // The two header rows open no screen themselves. Each posts an event on RxBus for some
            // other subscriber, and only the second constructor argument differs between them.
            RxBus.getInstance().post(new OpenH5Reader("", 3, false));
        });
        llBookMailCategory.setOnClickListener(v -> {
            RxBus.getInstance().post(new OpenH5Reader("", 2, false));
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading state stays until finishBanner or finishFramedBooks calls showFinish, or
        // until showError gives up.
        stateLayout.showLoading();
        mPresenter.loadBookMail(getActivity(),getTap(),getPage(),getDisid(),getBasicDeviceInfoMap());
    }

    @Override
    public void finishBanner(List<Banner_> listBanner) {
        stateLayout.showFinish();
        // A missing or empty list hides the whole banner card and attaches no click handler.
        if(listBanner == null || listBanner.isEmpty()){
            cardViewBanner.setVisibility(View.GONE);
            return;
        }
        cardViewBanner.setVisibility(View.VISIBLE);
        mXBanner.setBannerData(listBanner);
        // Each page loads its image URL while skipping Glide's memory cache, and shows the same
        // placeholder during loading and on failure.
        mXBanner.loadImage((banner, model, view, position) -> Glide.with(requireActivity())
                .load(((Banner_) model).getXBannerUrl())
                .skipMemoryCache(true)
                .placeholder(R.mipmap.zhanwei_banner)
                .error(R.mipmap.zhanwei_banner)
                .into((ImageView) view));

        mXBanner.startAutoPlay();

        mXBanner.setOnItemClickListener((banner, model, view, position) -> {
            // The listener indexes the list captured here, so positions line up with the data
            // passed to setBannerData.
            Banner_ bannerBean = listBanner.get(position);
            switch (bannerBean.getClick_type()) {

                // For "bid" the click URL carries the book id passed to BookDetailActivity, and
                // the position is sent one-based, so the first banner sends "1".
                case "bid":
                    if (TextUtils.isEmpty(bannerBean.getClick_url())) {
                        ToastUtils.show("未找到书籍");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                    intent.putExtra("extra_book_id", bannerBean.getClick_url());
                    intent.putExtra("ref", "mall");
                    intent.putExtra("position", "" + (position + 1));

                    // Both the banner click and the item clicks open the detail screen only when
                    // isClickAllowed lets the click through.
                    if (FastClickUtils.isClickAllowed()){
                        startActivity(intent);
                    }
                    break;
                // For "http" the URL opens in the Cordova screen only if it contains "http". An
                // empty or non-matching URL shows the same toast, and any other click type does
                // nothing.
                case "http":
                    String clickUrl = bannerBean.getClick_url();
                    if (!TextUtils.isEmpty(clickUrl)) {
                        if (clickUrl.contains("http")){
                            Utils.startCordovaActivity(getActivity(), clickUrl);
                        }else{
                            ToastUtils.show("暂无内容");
                        }
                    }else{
                        ToastUtils.show("暂无内容");
                    }

                    break;


                default:
                    break;
            }
        });

    }

    @Override
    public void finishMoreBooks(List<BookMailModel.DataBean.FrameBean> booksBeans) {
        // Each pass overwrites data, so only the last frame's books get appended. An empty answer
        // leaves data null, which ends load-more.
        List<BookMailModel.DataBean.FrameBean.BooksBean> data=null;
        for (int i = 0; i < booksBeans.size(); i++) {
            data = booksBeans.get(i).getBooks();
        }

        // The tab picks which list receives the page. That list must already exist, which is the
        // case once the ninth frame has been bound.
        if (getTap().equals("1")) {
            if (data == null || data.isEmpty()) {
                recyclerViewGoodBookRecommend.loadMoreEnd();
            } else {
                goodBookItemAdapter.addItems(data);
                recyclerViewGoodBookRecommend.loadMoreComplete();
            }
        } else {
            if (data == null || data.isEmpty()) {
                recyclerViewGoodBookRecommendnv.loadMoreEnd();
            } else {
                goodBookItemAdapternv.addItems(data);
                recyclerViewGoodBookRecommendnv.loadMoreComplete();
            }
        }

        // The outer refresh layout is told separately, so it stops offering load-more once a page
        // comes back empty.
        if (data == null || data.isEmpty()) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showError() {
        // The error count is reset when the sections arrive, so failures add up until then.
        // The first two failures retry immediately with the same page and disId, and the third and
        // later ones show the error state.
        error++;
        if (error >= 3) {
            // Marks whichever indicator is still running as failed before the error state replaces
            // the content.
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadMore(false);
            }
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh(false);
            }

            stateLayout.showError();
        } else {
            mPresenter.loadBookMail(getActivity(),getTap(),getPage(),getDisid(),getBasicDeviceInfoMap());
        }
    }

    @Override
    public void complete() {
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        if (smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void finishFramedBooks(List<BookMailModel.DataBean.FrameBean> framedBooks) {
        stateLayout.showFinish();
        // Receiving sections counts as a success, so the retry counter used by showError starts
        // again from zero.
        error = 0;
        // An empty answer still dismisses the loading state but keeps any sections that are
        // already shown.
        if(framedBooks == null || framedBooks.isEmpty()){
            return;
        }
        if(gson == null){
            gson = new Gson();
        }
        // Serializing the frames, passing the JSON text through TextConverter.convertCC and
        // parsing it back applies that conversion to every string in every frame. It also yields a
        // new list, so the removal in showTopScorePosition never touches framedBooks.
        Type listType = new TypeToken<List<BookMailModel.DataBean.FrameBean>>(){}.getType();
        String orderRowsGson = TextConverter.convertCC(gson.toJson(framedBooks));
        List<BookMailModel.DataBean.FrameBean> framedBooksTemp = gson.fromJson(orderRowsGson, listType);

        // Frame i goes to stub i. Frames past index 8 are ignored, and a shorter answer leaves the
        // higher stubs as they were.
        for (int i = 0; i < framedBooksTemp.size(); i++) {
            if (i == 0) {
                // Stubs 1, 3 and 8 get layouts that differ from the rest. setLayoutResource only
                // matters for a stub that has not been inflated yet.
                viewStub0.setLayoutResource(R.layout.item_order1_h_three);
                // A ViewStub can be inflated only once, so later calls reuse the view kept in
                // viewStub_N instead of inflating again; a stub is inflated by the first answer
                // that has its frame.
                if (viewStub_0 == null) {
                    viewStub_0 = viewStub0.inflate();
                }
                setTopScoreList(viewStub_0, framedBooksTemp.get(i),0);
            }
            if (i == 1) {
                viewStub1.setLayoutResource(R.layout.item_scan3_v_three);
                if (viewStub_1 == null) {
                    viewStub_1 = viewStub1.inflate();
                }
                setTopScoreList(viewStub_1, framedBooksTemp.get(i),1);
            }
            if (i == 2) {
                viewStub2.setLayoutResource(R.layout.item_order1_h_three);
                if (viewStub_2 == null) {
                    viewStub_2 = viewStub2.inflate();
                }
                setTopScoreList(viewStub_2, framedBooksTemp.get(i),2);
            }
            if (i == 3) {
                viewStub3.setLayoutResource(R.layout.item_scan3_v_three);
                if (viewStub_3 == null) {
                    viewStub_3 = viewStub3.inflate();
                }
                setTopScoreList(viewStub_3, framedBooksTemp.get(i),3);
            }
            if (i == 4) {
                viewStub4.setLayoutResource(R.layout.item_order1_h_three);
                if (viewStub_4 == null) {
                    viewStub_4 = viewStub4.inflate();
                }
                setTopScoreList(viewStub_4, framedBooksTemp.get(i),4);
            }
            if (i == 5) {
                viewStub5.setLayoutResource(R.layout.item_order1_h_three);
                if (viewStub_5 == null) {
                    viewStub_5 = viewStub5.inflate();
                }
                setTopScoreList(viewStub_5, framedBooksTemp.get(i),5);
            }
            if (i == 6) {
                viewStub6.setLayoutResource(R.layout.item_order1_h_three);
                if (viewStub_6 == null) {
                    viewStub_6 = viewStub6.inflate();
                }
                setTopScoreList(viewStub_6, framedBooksTemp.get(i),6);
            }
            if (i == 7) {
                viewStub7.setLayoutResource(R.layout.item_order1_h_three);
                if (viewStub_7 == null) {
                    viewStub_7 = viewStub7.inflate();
                }
                setTopScoreList(viewStub_7, framedBooksTemp.get(i),7);
            }
            // The layout set first here is replaced in both branches, so stub 8's layout and its
            // list variant follow the tab.
            if (i == 8) {
                viewStub8.setLayoutResource(R.layout.item_scan3_v_three);
                if (getTap().equals("1")) {
                    viewStub8.setLayoutResource(R.layout.item_pubu_nan);
                    if (viewStub_8 == null) {
                        viewStub_8 = viewStub8.inflate();
                    }
                    // Stub 8 holds the paged list rather than a section card, so it is bound here
                    // instead of by setTopScoreList.
                    setGoodBookList(viewStub_8, framedBooksTemp.get(i));
                } else {
                    viewStub8.setLayoutResource(R.layout.item_pubu_nv);
                    if (viewStub_8 == null) {
                        viewStub_8 = viewStub8.inflate();
                    }
                    setGoodBookListnv(viewStub_8, framedBooksTemp.get(i));
                }
            }
        }
    }

    /**
     * Builds a new adapter and rewires the list every time the ninth frame arrives, so a refresh
     * replaces the adapter that finishMoreBooks appends to.
     */
    private void setGoodBookList(View view,BookMailModel.DataBean.FrameBean frameBean) {
        if (frameBean == null) return;
        // Uses two columns: info rows take the full width and picture items share a row in pairs.
        // Any other view type also spans both columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        goodBookItemAdapter = new GoodBookItemAdapter(getActivity(), frameBean.getBooks());
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerViewGoodBookRecommend = view.findViewById(R.id.recyclerview_good_book);
        recyclerViewGoodBookRecommend.setLayoutManager(layoutManager);
        recyclerViewGoodBookRecommend.setHasFixedSize(false);
        recyclerViewGoodBookRecommend.setFocusable(false);
        // With nested scrolling off, the list moves with the outer NestedScrollView, so load-more
        // is driven by the scroll listener attached below.
        recyclerViewGoodBookRecommend.setNestedScrollingEnabled(false);
        recyclerViewGoodBookRecommend.setCanloadMore(true);
        recyclerViewGoodBookRecommend.setLoadMoreListener(this);
        layoutManager.getSpanSizeLookup().setSpanIndexCacheEnabled(true);
        recyclerViewGoodBookRecommend.setAdapter(goodBookItemAdapter);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanIndex(int position, int spanCount) {
                return super.getSpanIndex(position, spanCount);
            }

            @Override
            public int getSpanSize(int position) {
                // requireNonNull throws if the list has no adapter when the span is asked for.
                RecyclerView.Adapter adapter = recyclerViewGoodBookRecommend.getAdapter();
                Objects.requireNonNull(adapter);
                int viewType = adapter.getItemViewType(position);
                switch (viewType) {
                    case GoodBookItemAdapter.TYPE_INFO:
                        return 2;
                    case GoodBookItemAdapter.TYPE_PIC:
                        return 1;
                }

                return 2;
            }
        });

        goodBookItemAdapter.setOnItemClickListener(new GoodBookItemAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BookMailModel.DataBean.FrameBean.BooksBean book, ImageView imageView, int position) {
                // Positions are sent one-based, and the tapped cover view is passed to
                // startOptions along with the intent.
                if (!FastClickUtils.isClickAllowed()) return;
                Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                intent.putExtra("extra_book_id", book.getBid());
                intent.putExtra("ref", "mall");
                intent.putExtra("position", "" + (position + 1));
                startOptions(intent, imageView);
            }

            @Override
            public void onChange() {

            }
        });
        //处理商城页面的滑动加载
        mNestScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // Fires only when scrollY equals the content height minus the viewport height. With a
            // 3000 px child in a 1200 px view that is scrollY 1800, and each scroll event that
            // lands exactly there calls onLoadMore again.
            if (scrollY == scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight()) {
                onLoadMore();
            }
        });
    }

    private void setGoodBookListnv(View view,BookMailModel.DataBean.FrameBean frameBean) {
        if (frameBean == null) return;
        // Same wiring as setGoodBookList, but with GoodBookItemAdapternv and
        // R.id.recyclerview_good_booknv.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        goodBookItemAdapternv = new GoodBookItemAdapternv(getActivity(), frameBean.getBooks());
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerViewGoodBookRecommendnv = view.findViewById(R.id.recyclerview_good_booknv);
        recyclerViewGoodBookRecommendnv.setLayoutManager(layoutManager);
        recyclerViewGoodBookRecommendnv.setHasFixedSize(false);
        recyclerViewGoodBookRecommendnv.setFocusable(false);
        recyclerViewGoodBookRecommendnv.setNestedScrollingEnabled(false);
        recyclerViewGoodBookRecommendnv.setCanloadMore(true);
        recyclerViewGoodBookRecommendnv.setLoadMoreListener(this);
        layoutManager.getSpanSizeLookup().setSpanIndexCacheEnabled(true);
        recyclerViewGoodBookRecommendnv.setAdapter(goodBookItemAdapternv);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanIndex(int position, int spanCount) {
                return super.getSpanIndex(position, spanCount);
            }

            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter adapter = recyclerViewGoodBookRecommendnv.getAdapter();
                Objects.requireNonNull(adapter);
                int viewType = adapter.getItemViewType(position);
                switch (viewType) {
                    case GoodBookItemAdapternv.TYPE_INFO:
                        return 2;
                    case GoodBookItemAdapternv.TYPE_PIC:
                        return 1;
                }

                return 2;
            }
        });

        goodBookItemAdapternv.setOnItemClickListener(new GoodBookItemAdapternv.OnItemClickListener() {

            @Override
            public void onItemClick(BookMailModel.DataBean.FrameBean.BooksBean book, ImageView imageView, int position) {
                if (!FastClickUtils.isClickAllowed()) return;
                Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                intent.putExtra("extra_book_id", book.getBid());
                intent.putExtra("ref", "mall");
                intent.putExtra("position", "" + (position + 1));
                startOptions(intent, imageView);
            }

            @Override
            public void onChange() {

            }
        });
        // This mirrors setGoodBookList, so both must attach the scroll listener the same way.
        //处理商城页面的滑动加载
        mNestScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // A NestedScrollView keeps a single scroll listener, so this one replaces any set by
            // setGoodBookList and uses the same bottom test.
            if (scrollY == scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight()) {
                onLoadMore();
            }
        });
    }

    private void setTopScoreList(View view, BookMailModel.DataBean.FrameBean frameBean, int slot) {
        // A missing frame, or a stub that was never inflated, leaves that section untouched.
        if (frameBean == null || view==null) {
            return;
        }
        tvTopScoreHighGrade = view.findViewById(R.id.tv_top_score_high_grade);
        // Slots 0 to 7 all set the title and bind the books the same way; any other slot value
        // does nothing.
        if (slot == 0) {
            tvTopScoreHighGrade.setText(frameBean.getTitle());
            showTopScorePosition(view, frameBean.getBooks(),slot);
        } else if (slot == 1) {
            tvTopScoreHighGrade.setText(frameBean.getTitle());
            showTopScorePosition(view, frameBean.getBooks(),slot);
        } else if (slot == 2) {
            tvTopScoreHighGrade.setText(frameBean.getTitle());
            showTopScorePosition(view, frameBean.getBooks(),slot);
        } else if (slot == 3) {
            tvTopScoreHighGrade.setText(frameBean.getTitle());
            showTopScorePosition(view, frameBean.getBooks(),slot);
        } else if (slot == 4) {
            tvTopScoreHighGrade.setText(frameBean.getTitle());
            showTopScorePosition(view, frameBean.getBooks(),slot);
        } else if (slot == 5) {
            tvTopScoreHighGrade.setText(frameBean.getTitle());
            showTopScorePosition(view, frameBean.getBooks(),slot);
        } else if (slot == 6) {
            tvTopScoreHighGrade.setText(frameBean.getTitle());
            showTopScorePosition(view, frameBean.getBooks(),slot);
        } else if (slot == 7) {
            tvTopScoreHighGrade.setText(frameBean.getTitle());
            showTopScorePosition(view, frameBean.getBooks(),slot);
        }

    }

    @SuppressLint({"SetTextI18n", "CutPasteId"})
    private void showTopScorePosition(View view, List<BookMailModel.DataBean.FrameBean.BooksBean> booksBeans,int slot) {
        // A missing or empty book list leaves the section's earlier content and listeners in
        // place.
        if (booksBeans != null && !booksBeans.isEmpty()) {
            ivTopScoreHighScoreSelection = view.findViewById(R.id.iv_top_score_high_score_selection);
            // The first book fills the header row with its cover, title, trimmed description and
            // an "author · category" line.
            BookMailModel.DataBean.FrameBean.BooksBean book = booksBeans.get(0);
            Glide.with(requireActivity())
                    .load(book.getThumb())
                    .transform(new CenterCrop(), new GlideRoundTransform())
                    .skipMemoryCache(true)
                    .placeholder(R.mipmap.default_img)
                    .error(R.mipmap.default_img)
                    .into(ivTopScoreHighScoreSelection);
            TextView title = view.findViewById(R.id.tv_top_score_high_score_selection_title);
            title.setText(book.getTitle());
            TextView description = view.findViewById(R.id.tv_top_score_high_score_selection_desc);
            description.setText(GoodBookItemAdapter.replaceBlank(StringUtilTrim.trim(book.getDescription())));
            TextView tvBookAuthor = view.findViewById(R.id.tv_book_author);
            String author = book.getAuthor() + " · " + book.getCatename();
            tvBookAuthor.setText(author);

            // The link text goes through the same TextConverter.convertCC as the section data.
            TextView onemore = view.findViewById(R.id.onemore);
            onemore.setText(TextConverter.convertCC("更多书籍>"));
            onemore.setOnClickListener(v -> {

                Intent intent;
                // Slots 6 and 7 open SortActivity with a pos derived from the first book's cateid.
                // On tab "1", cateid 5 gives 4 from slot 6 and 1 from slot 7; on other tabs,
                // cateid 12 gives 1.
                if (slot==6 || slot==7){
                    intent = new Intent(requireActivity(), SortActivity.class);
                    // The title is this frame's own, read at click time.
                    intent.putExtra("sort", ((TextView) view.findViewById(R.id.tv_top_score_high_grade)).getText().toString().trim());
                    if (getTap().equals("1")) {
                        intent.putExtra("sex", "-1");
                        if (slot==6){
                            intent.putExtra("pos", book.getCateid() - 1);
                        }else {
                            intent.putExtra("pos", book.getCateid() - 4);
                        }
                    } else {
                        intent.putExtra("sex", "-2");
                        intent.putExtra("pos", book.getCateid() - 11);
                    }
                }else {
                    // Other slots open BillListActivity with a class id chosen by slot and tab.
                    // Slot 2 adds no extras, and its link is hidden further down.
                    intent = new Intent(requireActivity(), BillListActivity.class);

                    if (slot == 0) {
                        if (!getTap().equals("1")) {
                            intent.putExtra("select_classId", "9");
                        } else {
                            intent.putExtra("select_classId", "3");
                        }
                        intent.putExtra("shenmebang", "今日推荐");
                    }
                    if (slot == 1) {
                        if (!getTap().equals("1")) {
                            intent.putExtra("select_classId", "11");
                        } else {
                            intent.putExtra("select_classId", "5");
                        }
                        intent.putExtra("shenmebang", "小编精选");
                    }
                    if (slot == 3) {
                        if (!getTap().equals("1")) {
                            intent.putExtra("select_classId", "12");
                        } else {
                            intent.putExtra("select_classId", "6");
                        }
                        intent.putExtra("shenmebang", "热门必读");
                    }
                    if (slot == 4) {
                        if (!getTap().equals("1")) {
                            intent.putExtra("select_classId", "7");
                        } else {
                            intent.putExtra("select_classId", "1");
                        }
                        intent.putExtra("shenmebang", "重推好书");
                    }
                    if (slot == 5) {
                        if (!getTap().equals("1")) {
                            intent.putExtra("select_classId", "10");
                        } else {
                            intent.putExtra("select_classId", "4");
                        }
                        intent.putExtra("shenmebang", "今日必读");
                    }
                }
                // Re-binding sets a new click listener, so the link always follows the latest data
                // for its slot.
                startActivity(intent);
            });
            RelativeLayout linearLayout = view.findViewById(R.id.rl_top_score_book_head_list);
            // Only slot 0 drops its first book before the grid is built, so that book appears in
            // the header alone and the header opens it with position "0". Other slots show their
            // first book in both the header and the grid.
            if (view == viewStub_0) {
                booksBeans.remove(0);
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout.setOnClickListener(v -> {
                    if (!FastClickUtils.isClickAllowed()) return;
                    Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                    intent.putExtra("extra_book_id", book.getBid());
                    intent.putExtra("ref", "mall");
                    intent.putExtra("position", "0");
                    startOptions(intent, ivTopScoreHighScoreSelection);
                });
            }

            // Both adapters wrap the same list but only one is attached. Both get click listeners,
            // so whichever one is attached responds.
            BookShopHAdapter bookShopHAdapter = new BookShopHAdapter(getActivity(), booksBeans);
            BookShopVAdapter bookShopVAdapter = new BookShopVAdapter(getActivity(), booksBeans);
            MyGridView myGridView = view.findViewById(R.id.gv_topscore);
            // Slot 2 hides the link; every other slot shows it.
            if (view == viewStub_2) {
                onemore.setVisibility(View.GONE);
            } else {
                onemore.setVisibility(View.VISIBLE);
            }

            // Slots 1 and 3, which got the vertical layout in finishFramedBooks, use the vertical
            // adapter; the rest use the horizontal one.
            if (view == viewStub_1 || view == viewStub_3) {
                myGridView.setAdapter(bookShopVAdapter);
            } else {
                myGridView.setAdapter(bookShopHAdapter);
            }
            bookShopVAdapter.setOnItemClickListener((clickedBook, imageView, position) -> {
                if (!FastClickUtils.isClickAllowed()) return;
                Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                intent.putExtra("extra_book_id", clickedBook.getBid());
                intent.putExtra("ref", "mall");
                intent.putExtra("position", "" + (position + 1));
                startOptions(intent, imageView);
            });
            bookShopHAdapter.setOnItemClickListener((clickedBook, imageView, position) -> {
                if (!FastClickUtils.isClickAllowed()) return;
                Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                intent.putExtra("extra_book_id", clickedBook.getBid());
                intent.putExtra("ref", "mall");
                intent.putExtra("position", "" + (position + 1));
                startOptions(intent, imageView);
            });
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending refresh reload so it cannot run after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the carousel every time the screen returns; onStop pauses it.
        mXBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mXBanner.stopAutoPlay();
    }

    @Override
    public void onLoadMore() {
        // Ends a running refresh so the two indicators never run together.
        if(smartRefreshLayout.isRefreshing()){
            smartRefreshLayout.finishRefresh();
        }
        if(!smartRefreshLayout.isLoading()){
            smartRefreshLayout.autoLoadMore();
        }
        // The page is advanced before the check. If increasePage returns 9, no request is sent and
        // the layout is marked as having no more data.
        int pageSize = increasePage();
        if (pageSize <= 8) {
            mPresenter.loadMoreBookList(getActivity(),getTap(),pageSize,getDisid(),getBasicDeviceInfoMap());
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Resets the page and stores a new disId, the current time in whole seconds (123456789 ms
     * gives "123456"). Both happen before the guard, so even a pull that the guard ignores changes
     * the disId.
     */
    public void onRefresh() {
        initPage();
        SharedPreUtils.getInstance().putString("disId", String.valueOf(System.currentTimeMillis() / 1000L));
        if (!isRefresh) {
            isRefresh = true;
            // The reload rebinds into the stubs that are already inflated and inflates the others.
            // Only the "1" tab's list has its pending load-more cleared. The nv list is not
            // touched here.
            if (recyclerViewGoodBookRecommend != null) {
                if (recyclerViewGoodBookRecommend.isLoadingData) {
                    recyclerViewGoodBookRecommend.loadMoreComplete();
                }
            }
            // Empties the current tab's list so later pages do not append to the old ones. The
            // list is rebuilt when the ninth frame comes back.
            if (getTap().equals("1")) {
                if (goodBookItemAdapter != null) {
                    goodBookItemAdapter.resetItems(null);
                }
            } else {
                if (goodBookItemAdapternv != null) {
                    goodBookItemAdapternv.resetItems(null);
                }
            }
            // The reload runs 100 ms later on the main thread, and isRefresh is cleared only at
            // that point.
            mHandler.postDelayed(() -> {
                mPresenter.loadBookMail(getActivity(),getTap(),getPage(),getDisid(),getBasicDeviceInfoMap());
                isRefresh = false;
            }, 100);
        }
    }
}
