/*
 * Shows a filterable, paged list of books for one of two category groups: getTap() returning "-1"
 * selects the first group, list and adapter, and any other value selects the second. initView and
 * initClick wire up the views and filter labels, and initData asks the presenter for the first
 * page, using a category derived from the host SortActivity's position. Each filter tap or
 * pull-to-refresh resets the shared offset start to 0 and reloads, while load-more adds 30 and
 * asks for the next page. Presenter callbacks either replace the list (finishClassification, after
 * a background text conversion) or append to it (finishMoreBooks), and showError rolls start back.
 */
package com.garvaria.fanxing.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvaria.fanxing.R;
import com.garvaria.fanxing.model.bean.BookClassificationModel;
import com.garvaria.fanxing.model.shandian.BookDetailModel;
import com.garvaria.fanxing.presenter.ClassificationPresenter;
import com.garvaria.fanxing.presenter.contract.BookShopContract;
import com.garvaria.fanxing.ui.activity.BookDetailActivity;
import com.garvaria.fanxing.ui.activity.SortActivity;
import com.garvaria.fanxing.ui.base.BaseMVPFragment;
import com.garvaria.fanxing.utils.AppExecutors;
import com.garvaria.fanxing.utils.FastClickUtils;
import com.garvaria.fanxing.utils.LocalManageUtil;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.garvaria.fanxing.utils.StringUtils;
import com.garvaria.fanxing.utils.TextConverter;
import com.garvaria.fanxing.widget.StateLayout;
import com.garvaria.fanxing.widget.adapter.ClassificationAdapter;
import com.garvaria.fanxing.widget.adapter.ClassificationAdapternv;
import com.garvaria.fanxing.widget.stacklabelview.StackLabelFirst;
import com.garvaria.fanxing.widget.stacklabelview.interfaces.OnLabelClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply getTap, which picks the group, and the paging hooks initPage, increasePage and
 * getPage, while bindPresenter creates the presenter that every load goes through.
 */
@SuppressWarnings("KotlinInternalInJava")
@SuppressLint({"NonConstantResourceId"})
public abstract class BaseMVPClassificationFragmentA extends BaseMVPFragment<BookShopContract.ClassificationPresenter>
  implements BookShopContract.ClassificationView
{

  // Set while a refresh's delayed load is pending, so repeated refresh callbacks in that window do
  // not queue a second request.
  private boolean isRefresh = false;

  private StackLabelFirst bookStackLabelClazz;

  private StackLabelFirst bookStackLabelStatus;

  private StackLabelFirst stackLabelWordCount;

  private StateLayout stateLayout;

  private SmartRefreshLayout smartRefreshLayout;

  private ClassificationAdapter goodBookItemAdapter;

  private ClassificationAdapternv goodBookItemAdapternv;



  // Filled from shared preferences in initClick and passed, together with sanFlag, with each
  // presenter request made here.
  private String vpnFlag="0";

  private String sanFlag="0";
  private RecyclerView recyclerViewBoy;
  private RecyclerView recyclerViewGirl;

  public LinearLayoutManager mLayoutManager;
  public LinearLayoutManager mLayoutManagernv;

  // Created lazily on the first finishClassification and reused by the background conversion
  // tasks.
  private Gson gson;

  // Reads shared preferences on every call, so a changed "disId" is used by the next request.
  protected static String getDisId(){
    return SharedPreUtils.getString("disId");
  }


  protected abstract String getTap();

  // Final, so every request made here uses the "hot" sort key.
  private final String selectSort = "hot";
  private String isserial = "0";
  // Word-count range sent to the presenter; the word-count label handler replaces it with one of
  // four ranges.
  private String selectWords = "0,100000";
  private String selectTop = "0";


  protected abstract void initPage();

  protected abstract int increasePage();

  protected abstract int getPage();

  // Category position taken from the host in onAttach; it preselects label pos+1 and yields the
  // starting category id.
  int pos = 0;

  // Paging offset sent with requests: reset to 0 on any filter change or refresh, raised by 30 per
  // load-more, and lowered by 30 when a load-more fails.
  int start = 0;
  // Category id of the current selection, reused by the status and word-count filters, load-more
  // and refresh so that they stay in the chosen category.
  private String lastcid = "0";
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Casts the host to SortActivity, so attaching to any other activity throws ClassCastException
    // before pos is set.
    pos = ((SortActivity)context).getPos();

  }

  private void setGoodBookList(List<BookDetailModel> bookList) {
    // Runs from a main-thread task posted after the background conversion, so the fragment may
    // have been detached in the meantime; a null or empty list returns here, leaving the list that
    // finishClassification reset empty.
    if (bookList == null||bookList.isEmpty()||isDetached() ||getActivity() == null || recyclerViewBoy==null){
      return;
    }
    // A new layout manager and adapter replace the previous ones, discarding any items that
    // earlier load-mores appended.
    mLayoutManager = new LinearLayoutManager(getActivity());
    recyclerViewBoy.setLayoutManager(mLayoutManager);

    goodBookItemAdapter = new ClassificationAdapter(getActivity(), bookList);
    recyclerViewBoy.setAdapter(goodBookItemAdapter);
    goodBookItemAdapter.setOnItemClickListener(new ClassificationAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BookDetailModel bookDetail, ImageView ivCover, int pos) {
        // isClickAllowed gates the navigation, so a second tap within its interval does not open the
        // detail page twice.
        if (FastClickUtils.isClickAllowed()) {
          Intent intent = new Intent(getActivity(), BookDetailActivity.class);
          intent.putExtra("extra_book_id", bookDetail.getBid());
          intent.putExtra("ref", "cate");
          // The adapter position is sent 1-based as a string, so item 0 becomes "1".
          intent.putExtra("position", pos+1+"");
          startOptions(intent, ivCover);
        }
      }

      @Override
      public void onChange() {

      }
    });

  }

  // Mirror of setGoodBookList for the second group's list and adapter, with the same guards
  // against detached or empty states.
  private void setGoodBookListGirl(List<BookDetailModel> bookList) {
    if (bookList == null||bookList.isEmpty()||isDetached() ||getActivity() == null || recyclerViewGirl==null){
      return;
    }
    mLayoutManagernv = new LinearLayoutManager(getActivity());
    recyclerViewGirl.setLayoutManager(mLayoutManagernv);

    goodBookItemAdapternv = new ClassificationAdapternv(getActivity(), bookList);
    recyclerViewGirl.setAdapter(goodBookItemAdapternv);
    goodBookItemAdapternv.setOnItemClickListener(new ClassificationAdapternv.OnItemClickListener() {
      @Override
      public void onItemClick(BookDetailModel bookDetail, ImageView ivCover, int pos) {
        if (FastClickUtils.isClickAllowed()) {
          Intent intent = new Intent(getActivity(), BookDetailActivity.class);
          intent.putExtra("extra_book_id", bookDetail.getBid());
          intent.putExtra("position", pos+1+"");
          intent.putExtra("ref", "cate");
          startOptions(intent, ivCover);
        }
      }

      @Override
      public void onChange() {

      }

    });

  }

  @Override
  public void complete() {
    // Stops whichever indicator is running, so that neither animation keeps spinning once the
    // presenter has finished.
    if (smartRefreshLayout.isRefreshing()) {
      smartRefreshLayout.finishRefresh();
    }
    if (smartRefreshLayout.isLoading()) {
      smartRefreshLayout.finishLoadMore();
    }
  }

  @Override
  public void finishClassification(BookClassificationModel result) {
    stateLayout.showFinish();
    //成功
    if (gson==null) {
      gson=new Gson();
    }
    // The group decides which adapter is cleared and which setter receives the converted list.
    if(getTap().equals("-1")) {
      if (goodBookItemAdapter!=null) {
        goodBookItemAdapter.resetItems();
      }
      if (result!=null) {
        // The list is serialised to JSON, passed through TextConverter.convertCC and parsed back
        // on the disk IO executor, then handed to the main thread, because the views may only be
        // touched there; a null result skips this, leaving the cleared list.
        AppExecutors.getInstance().diskIO().execute(()->{
          List<BookDetailModel> list=result.getList();
          String json=gson.toJson(list);
          json= TextConverter.convertCC(json);
          List<BookDetailModel> cc=gson.fromJson(json,
            new TypeToken<List<BookDetailModel>>() {
            }.getType());
          AppExecutors.getInstance().mainThread().execute(()->setGoodBookList(cc));
        });
      }
      
    }else {
      if (goodBookItemAdapternv!=null) {
        goodBookItemAdapternv.resetItems();
      }
      if (result!=null) {
        AppExecutors.getInstance().diskIO().execute(()->{
          List<BookDetailModel> list=result.getList();
          String json=gson.toJson(list);
          json= TextConverter.convertCC(json);
          List<BookDetailModel> cc=gson.fromJson(json,
            new TypeToken<List<BookDetailModel>>() {
            }.getType());
          AppExecutors.getInstance().mainThread().execute(()->setGoodBookListGirl(cc));
        });
      }

    }
  }

  @Override
  public void finishMoreBooks(BookClassificationModel result) {
    stateLayout.showFinish();
    // Appends to the adapter built by the first-page load. An empty page marks the end so the
    // footer stops offering load-more, and a null result reports the load as failed.
    if(getTap().equals("-1")) {
      if (result != null) {
        List<BookDetailModel> moreBook = result.getList();
        if (moreBook != null && !moreBook.isEmpty()) {
          goodBookItemAdapter.addItems(moreBook);
          smartRefreshLayout.finishLoadMore(true);
        } else {
          smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
      }else {
        smartRefreshLayout.finishLoadMore(false);
      }
    }else {
      if (result != null) {
        List<BookDetailModel> moreBook = result.getList();
        if (moreBook != null && !moreBook.isEmpty()) {
          goodBookItemAdapternv.addItems(moreBook);
          smartRefreshLayout.finishLoadMore();
        } else {
          smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
      }else {
        smartRefreshLayout.finishLoadMore(false);
      }
    }
  }


  @SuppressLint("StringFormatInvalid")
  @Override
  protected void initClick() {

    // Stores the current VPN state under "is_vpn" and then reads it back, so vpnFlag becomes "1"
    // or "0".
    if(StringUtils.isVpnUsed()){
      SharedPreUtils.putString("is_vpn","1");
    }else{
      SharedPreUtils.putString("is_vpn","0");
    }

    vpnFlag= SharedPreUtils.getString("is_vpn");
    sanFlag= SharedPreUtils.getString("is_san");


    // Label order matters: the index of the tapped label becomes the category id in the click
    // handler below.
    List<String> mClazz = new ArrayList<>();
    mClazz.add(TextConverter.convertCC("全部类型"));
    mClazz.add(TextConverter.convertCC("玄幻奇幻"));
    mClazz.add(this.getString(R.string.wuxiaxianxia,
      LocalManageUtil.getSelectLanguage(getActivity())));
    mClazz.add(this.getString(R.string.lishijiakong,
      LocalManageUtil.getSelectLanguage(getActivity())));
    mClazz.add(this.getString(R.string.doushiyineng,
      LocalManageUtil.getSelectLanguage(getActivity())));
    mClazz.add(TextConverter.convertCC("现代都市"));
    mClazz.add(this.getString(R.string.weilaikehuan,
      LocalManageUtil.getSelectLanguage(getActivity())));
    mClazz.add(TextConverter.convertCC("二次元"));
    mClazz.add(TextConverter.convertCC("军事历史"));
    mClazz.add(TextConverter.convertCC("游戏体育"));
    mClazz.add(TextConverter.convertCC("灵异悬疑"));

    List<String> mClazz2 = new ArrayList<>();
    mClazz2.add(TextConverter.convertCC("全部类型"));
    mClazz2.add(TextConverter.convertCC("穿越架空"));
    mClazz2.add(TextConverter.convertCC("豪门总裁"));
    mClazz2.add(TextConverter.convertCC("现代言情"));
    mClazz2.add(TextConverter.convertCC("耽美百合"));
    mClazz2.add(TextConverter.convertCC("今古重生"));
    mClazz2.add(TextConverter.convertCC("浪漫青春"));
    mClazz2.add(TextConverter.convertCC("仙侠奇幻"));
    mClazz2.add(TextConverter.convertCC("恐怖悬疑"));
    mClazz2.add(TextConverter.convertCC("科幻同人"));

    mClazz2.add(TextConverter.convertCC("游戏竞技"));

    bookStackLabelClazz.setSelectMode(true);
    //设置标签
    if(getTap().equals("-1")) {
      // Preselects the label that matches pos; with pos 2, label 3 is selected, matching the id 3
      // or 13 that initData requests.
      bookStackLabelClazz.setLabelsFirst(mClazz, pos+1);
    }else {
      bookStackLabelClazz.setLabelsFirst(mClazz2, pos+1);
    }
    bookStackLabelClazz.setOnLabelClickListener(new OnLabelClickListener() {
      @Override
      public void onClick(int index, View v, String data) {
        // First group: index 3 sends "3". Second group: index + 10 is integer addition done before
        // the string join, so index 3 sends "13". The first label, index 0, sends "-1" or "-2"
        // instead.
        if (getTap().equals("-1")) {
          selectTop =  index +"";
          if (index == 0) {
            selectTop =  "-1";
          }
        }else {
          selectTop = index + 10 +"";
          if (index == 0) {
            selectTop = "-2";
          }
        }
        // A category change restarts from offset "0" and resets start with it, so a later
        // load-more asks for the page after the first.
        start = 0;
        smartRefreshLayout.setNoMoreData(false);
        mPresenter.loadClassification(getActivity(), getDisId(), selectTop,
          selectWords, selectSort, isserial, "0",vpnFlag,sanFlag);
        // Remembered so that the other filters and paging keep using the chosen category.
        lastcid=selectTop;
      }

      @Override
      public void onDelete(int index, String data) {

      }
    });

    List<String> mStatus = new ArrayList<>();
    mStatus.add(TextConverter.convertCC("全部"));
    mStatus.add(TextConverter.convertCC("连载"));
    mStatus.add(TextConverter.convertCC("完结"));

    bookStackLabelStatus.setLabels(mStatus);
    bookStackLabelStatus.setSelectMode(true);
    bookStackLabelStatus.setOnLabelClickListener(new OnLabelClickListener() {
      @Override
      public void onClick(int index, View v, String data) {
        // Status index maps directly to the isserial code: 0 all, 1 serialising, 2 finished.
        if (index == 0) {
          isserial = "0";
        } else if (index == 1) {
          isserial = "1";
        } else if (index == 2) {
          isserial = "2";
        }
        start = 0;
        smartRefreshLayout.setNoMoreData(false);
        // Uses lastcid rather than selectTop, so the status filter keeps the category set by the
        // last category tap or by initData.
        mPresenter.loadClassification(getActivity(), getDisId(), lastcid,
          selectWords, selectSort, isserial, "0",vpnFlag,sanFlag);
      }

      @Override
      public void onDelete(int index, String data) {

      }
    });


    List<String> mWords = new ArrayList<>();
    mWords.add(TextConverter.convertCC("不限"));
    mWords.add(TextConverter.convertCC("100万字以下"));
    mWords.add(TextConverter.convertCC("100万字-300万字"));
    mWords.add(TextConverter.convertCC("300万字以上"));

    stackLabelWordCount.setLabels(mWords);
    stackLabelWordCount.setSelectMode(true);
    stackLabelWordCount.setOnLabelClickListener(new OnLabelClickListener() {
      @Override
      public void onClick(int index, View v, String data) {
        // Only index 0 yields "0,10000"; any index past 2 falls through to the last branch,
        // "300,10000".
        if (index == 0) {
          selectWords = "0,10000";
        } else if (index == 1) {
          selectWords = "0,100";
        } else if (index == 2) {
          selectWords = "100,300";
        } else {
          selectWords = "300,10000";
        }
        start = 0;
        smartRefreshLayout.setNoMoreData(false);
        mPresenter.loadClassification(getActivity(), getDisId(), lastcid,
          selectWords, selectSort, isserial, "0",vpnFlag,sanFlag);
      }

      @Override
      public void onDelete(int index, String data) {

      }

    });

    // Pull gestures are routed to onLoadMore and onRefresh, which share start and lastcid with the
    // filter handlers.
    smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore());
    smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
  }

  /**
   * 初始化数据
   */
  @Override
  protected void initData() {
    super.initData();
    stateLayout.showLoading();
    // The category id is pos+1 for the first group and pos+11 for the second, so pos 0 requests
    // "1" or "11"; lastcid keeps that id for later requests.
    if(getTap().equals("-1")) {
      mPresenter.loadClassification(getActivity(), getDisId(), pos+1+"",
        selectWords, selectSort, isserial, start+"",vpnFlag,sanFlag);
      lastcid=pos+1+"";
    }else {
      mPresenter.loadClassification(getActivity(), getDisId(), pos+11+"",
        selectWords, selectSort, isserial, start+"",vpnFlag,sanFlag);
      lastcid=pos+11+"";
    }
  }

  @Override
  protected void initView() {
    smartRefreshLayout = find(R.id.swipe_ConfiG_ConfigurE_refresh_layoutaaa_LoaD);
    stateLayout = find(R.id.refresh_LoaD_ShoW_layoutaaa_BooK);
    bookStackLabelClazz = find(R.id.SorT_IniT_stackLabelViewsort_UploaD);
    bookStackLabelStatus = find(R.id.NoticE_VieW_stackLabelViewTwo_ProducT);
    stackLabelWordCount = find(R.id.SettinG_BooK_stackLabelwordcount_ImpressioN);

    recyclerViewBoy = find(R.id.recyclerview_ExiT_BooK_good_bookaa_MalL);
    recyclerViewGirl = find(R.id.recyclerview_OrdeR_QuiT_good_bookbb_ScaN);
    // Only the list for the current group is shown; the other one stays GONE and never receives
    // data.
    if(getTap().equals("-1")){
      recyclerViewBoy.setVisibility(View.VISIBLE);
      recyclerViewGirl.setVisibility(View.GONE);
    }else{
      recyclerViewBoy.setVisibility(View.GONE);
      recyclerViewGirl.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 加载更多
   */
  public void onLoadMore() {
    // Ends a running refresh first, so that both indicators are not active at the same time.
    if (smartRefreshLayout.isRefreshing()) {
      smartRefreshLayout.finishRefresh();
    }
    // The first load-more after a reset asks for offset 30, the next one for 60.
    start += 30;
    mPresenter.loadMoreBookList(getActivity(), getDisId(), lastcid,
      selectWords, selectSort, isserial, start + "",vpnFlag,sanFlag);
  }

  public void onRefresh(){
    // start is reset even when a refresh is already pending and the rest of the method is skipped.
    start = 0;
    if(!isRefresh) {
      isRefresh = true;
      if(getTap().equals("-1")){
        if (goodBookItemAdapter!=null) {
          goodBookItemAdapter.resetItems();
        }
      }else{

        if (goodBookItemAdapternv!=null) {
          goodBookItemAdapternv.resetItems();
        }
      }

      // The request is deferred by 100 ms on the state layout's handler, and isRefresh is cleared
      // once the request is issued, not when its answer arrives.
      stateLayout.postDelayed(() -> {
        mPresenter.loadClassification(getActivity(), getDisId(), lastcid,
          selectWords, selectSort, isserial, start + "",vpnFlag,sanFlag);
        isRefresh = false;
      }, 100);

    }
  }

  @Override
  protected int layoutId() {
    return R.layout.fragment_setting1_book2_calssification_0_footmark3;
  }

  @Override
  public void showError() {
    // The error state is shown, and any running indicator is finished with a failure flag.
    stateLayout.showError();

    if (smartRefreshLayout.isRefreshing()) {
      smartRefreshLayout.finishRefresh(false);
    }
    // With start at 60 after a failed load-more, it goes back to 30; a failed first-page load
    // leaves start unchanged.
    if (smartRefreshLayout.isLoading()) {
      smartRefreshLayout.finishLoadMore(false);
      // The failed page's offset is taken back, so the next load-more asks for it again.
      start -= 30;
    }

  }

  @Override
  protected BookShopContract.ClassificationPresenter bindPresenter() {
    return new ClassificationPresenter();
  }
}
