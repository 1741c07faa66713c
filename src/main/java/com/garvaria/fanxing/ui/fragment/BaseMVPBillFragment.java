/*
 * Shows a ranked book list for one of two tabs, chosen by getTap, with a left menu of four
 * rankings and a paged right list that opens a book's detail screen on tap. initView finds the
 * views and fills the menu, initClick wires the menu, and initData shows the loading state, asks
 * the presenter for the first page and hooks up pull-to-refresh and load-more. The presenter
 * answers through finishBill, finishBillMore, complete and showError, which update the state
 * layout, the refresh layout and whichever right adapter the tab uses. The ranking ids, the paging
 * offset start and the last chosen menu row are shared by the menu handler, the refresh and
 * load-more paths and the error path.
 */
package com.garvaria.fanxing.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvaria.fanxing.R;
import com.garvaria.fanxing.model.bean.BookClassificationModel;
import com.garvaria.fanxing.model.shandian.BookDetailModel;
import com.garvaria.fanxing.presenter.BillPresenter;
import com.garvaria.fanxing.presenter.contract.BookShopContract;
import com.garvaria.fanxing.ui.activity.BookDetailActivity;
import com.garvaria.fanxing.ui.base.BaseMVPFragment;
import com.garvaria.fanxing.utils.AppExecutors;
import com.garvaria.fanxing.utils.FastClickUtils;
import com.garvaria.fanxing.utils.LocalManageUtil;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.garvaria.fanxing.widget.StateLayout;
import com.garvaria.fanxing.widget.adapter.BillLeftAdapter;
import com.garvaria.fanxing.widget.adapter.BillRightAdapter;
import com.garvaria.fanxing.widget.adapter.BillRightAdapternv;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public abstract class BaseMVPBillFragment extends BaseMVPFragment<BookShopContract.BillPresenter>
                                          implements BookShopContract.BillView
{
    /**
     * Only one of the two right-hand lists is shown: the "-1" tab uses this one and its adapter,
     * and every other tab uses the nv list.
     */
    private RecyclerView bill_rightRv;
    private RecyclerView bill_rightRvnv;
    private SmartRefreshLayout smartRefreshLayout;
    private StateLayout stateLayout;
    private BillLeftAdapter billLeftAdapter;
    private BillRightAdapter billRightAdapter;
    private BillRightAdapternv billRightAdapternv;
    private Gson gson;
    private final List<String> listMenu = new ArrayList<>();
    /**
     * Offset of the last page asked for; it moves in steps of 30 and is sent as text.
     */
    private int start = 0;
    /**
     * Ranking ids sent to the presenter. The "-1" tab refreshes and pages with select_classId and
     * other tabs with select_classIdnv; a menu tap on the other tab sets both to the same value.
     */
    private int select_classId = 1;
    private int select_classIdnv = 7;
    /**
     * Stays "0" until initClick reads the stored "is_vpn" value, and it is passed with every
     * request.
     */
    private String vpnState = "0";
    /**
     * Menu row chosen last. Because it starts at 0, a tap on the first row counts as a repeat once
     * its list has rows.
     */
    private int lastPosition = 0;

    /**
     * Reads the stored "disId" value on each call, so every request carries whatever value is
     * stored at that moment.
     */
    protected static String getDisId()
    {
        return SharedPreUtils.getString("disId");
    }

    /**
     * Compared with "-1" throughout: that value picks the first list and its ids, and any other
     * value picks the nv list.
     */
    protected abstract String getTap();

    protected abstract void initPage();

    protected abstract int getPage();

    /**
     * Reloads the first page of the current ranking with offset "0", both for the first load and
     * for pull-to-refresh.
     */
    private void onRefresh()
    {
        start = 0;
        int id = getTap().equals("-1") ? select_classId : select_classIdnv;
        mPresenter.loadBill(id + "", getDisId(), "0", vpnState);
    }

    protected abstract int increasePage();

    @Override
    public void complete() {
        if (smartRefreshLayout.isRefreshing())
            smartRefreshLayout.finishRefresh();
        if ( smartRefreshLayout.isLoading() )
            smartRefreshLayout.finishLoadMore();
    }

    /**
     * 首次返回数据
     * @param data 数据
     */
    @Override
    public void finishBill(final BookClassificationModel data)
    {
        // First-page results build a new adapter instead of adding rows, so a refresh or a menu
        // change replaces what was shown.
        stateLayout.showFinish();
        if (getTap().equals("-1"))
        {
            setBookListMan(data.getList());
        } else {
            setBookListNv(data.getList());
        }
    }

    /**
     * 加载更多
     * @param data 数据
     */
    @Override
    public void finishBillMore(final BookClassificationModel data)
    {
        stateLayout.showFinish();
        if (getTap().equals("-1"))
        {

            List<BookDetailModel> result = data.getList();
            // A null or empty page marks the end, which stops further load-more calls until the
            // menu handler calls setNoMoreData(false).
            if ( result == null || result.isEmpty() )
            {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                billRightAdapter.addItems(result);
                smartRefreshLayout.finishLoadMore();
            }

        } else {

            List<BookDetailModel> result = data.getList();
            if ( result == null || result.isEmpty() )
            {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                billRightAdapternv.addItems(result);
                smartRefreshLayout.finishLoadMore();
            }

        }
    }

    private void setBookListMan(List<BookDetailModel> result)
    {
        // Copies the list on the disk executor by writing it to JSON with Gson and reading it
        // back, so the adapter gets new objects; a null list stays null. The gson field is created
        // here on first use and shared with setBookListNv.
        AppExecutors.getInstance().diskIO().execute(() -> {

            if (gson == null) gson = new Gson();
            String json = gson.toJson(result);
            final List<BookDetailModel> bookIModels = gson.fromJson(json, new TypeToken<List<BookDetailModel>>() {}.getType());

            AppExecutors.getInstance().mainThread().execute(() -> {

                // The views are touched only on the main thread, and only while the fragment still
                // has its activity, since the background work may finish after the fragment has
                // gone.
                if (getActivity() == null || isDetached()) return;
                if (bill_rightRv == null) return;

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                bill_rightRv.setLayoutManager(linearLayoutManager);
                billRightAdapter = new BillRightAdapter(getActivity(), bookIModels);
                bill_rightRv.setAdapter(billRightAdapter);

                billRightAdapter.setOnItemClickListener((item, view, position) -> {

                    // The detail screen opens only when isClickAllowed returns true; other taps are
                    // ignored.
                    if (!FastClickUtils.isClickAllowed())
                        return;

                    Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                    intent.putExtra("extra_book_id", item.getBid());
                    intent.putExtra("ref", "top");
                    // The position extra is one-based text: the first row, position 0, is sent as
                    // "1".
                    intent.putExtra("position", (position + 1) + "");

                    startOptions(intent, view);

                });

            });
        });
    }

    /**
     * Same steps as setBookListMan, applied to the nv list and its adapter.
     */
    private void setBookListNv(List<BookDetailModel> result)
    {
        AppExecutors.getInstance().diskIO().execute(() -> {

            if (gson == null) gson = new Gson();
            String json = gson.toJson(result);
            final List<BookDetailModel> bookIModels = gson.fromJson(json, new TypeToken<List<BookDetailModel>>() {}.getType());

            AppExecutors.getInstance().mainThread().execute(() -> {

                if (getActivity() == null || isDetached()) return;
                if (bill_rightRvnv == null) return;

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                bill_rightRvnv.setLayoutManager(linearLayoutManager);
                billRightAdapternv = new BillRightAdapternv(getActivity(), bookIModels);
                bill_rightRvnv.setAdapter(billRightAdapternv);

                billRightAdapternv.setOnItemClickListener((item, view, position) -> {

                    if (!FastClickUtils.isClickAllowed())
                        return;

                    Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                    intent.putExtra("extra_book_id", item.getBid());
                    intent.putExtra("ref", "top");
                    intent.putExtra("position", (position + 1) + "");

                    startOptions(intent, view);

                });

            });
        });
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void initView()
    {
        stateLayout = find(R.id.refresh_WeB_SorT_ToP_layout_bill_VieW);
        bill_rightRv = find(R.id.bill_VieW_OrdeR_RecorD_rightRv_FootmarK);
        bill_rightRvnv = find(R.id.bill_PagE_BooK_ShoW_rightRvnv_PlayeR);
        smartRefreshLayout = find(R.id.smartRefreshLayout);
        RecyclerView recyclerView = find(R.id.rv_OpeN_ThreaD_ConfiG_menu_SearcH);

        // Shows only the list that this tab's results are put into.
        if (getTap().equals("-1"))
        {
            bill_rightRv.setVisibility(View.VISIBLE);
            bill_rightRvnv.setVisibility(View.GONE);
        } else {
            bill_rightRv.setVisibility(View.GONE);
            bill_rightRvnv.setVisibility(View.VISIBLE);
        }

        // Four menu labels, each string resource formatted with the language from LocalManageUtil
        // as its argument.
        listMenu.add(getString(R.string.zishubang, LocalManageUtil.getSelectLanguage(getActivity())));
        listMenu.add(getString(R.string.haopingbang, LocalManageUtil.getSelectLanguage(getActivity())));
        listMenu.add(getString(R.string.renqibang, LocalManageUtil.getSelectLanguage(getActivity())));
        listMenu.add(getString(R.string.resoubang, LocalManageUtil.getSelectLanguage(getActivity())));

        billLeftAdapter = new BillLeftAdapter(getActivity(), listMenu);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(billLeftAdapter);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void initClick()
    {
        vpnState = SharedPreUtils.getString("is_vpn");
        billLeftAdapter.setOnItemClickListener((item, view, position) -> {

            // Selection and the loading state happen before any early return, so a repeated tap
            // still redraws the highlight.
            billLeftAdapter.selectedItemPosition(position);
            stateLayout.showLoading();

            if (getTap().equals("-1"))
            {
                billLeftAdapter.notifyDataSetChanged();
                if (billRightAdapter != null)
                {
                    // Tapping the entry that is already selected, while its list still has rows,
                    // only hides the loading state and returns. No request is sent and the offset
                    // stays where its list is.
                    if ( billRightAdapter.getItemCount() > 0 && lastPosition == position )
                    {
                        stateLayout.showFinish();
                        return;
                    }
                    billRightAdapter.clearItems();
                }
                // Maps the tapped label to a ranking id. A label that matches no case leaves the
                // id as it was, and the request below still goes out with that id.
                switch (item)
                {
                    case "人气榜", "人氣榜" -> {
                        select_classId = 1;
                    }
                    case "好评榜", "好評榜" -> {
                        select_classId = 3;
                    }
                    case "热搜榜", "熱搜榜" -> {
                        select_classId = 5;
                    }
                    case "留存榜" -> {
                        select_classId = 6;
                    }
                }
            } else {
                billLeftAdapter.notifyDataSetChanged();
                if (billRightAdapternv != null)
                {
                    if ( billRightAdapternv.getItemCount() > 0 && lastPosition == position )
                    {
                        stateLayout.showFinish();
                        return;
                    }
                    billRightAdapternv.clearItems();
                }
                switch (item)
                {
                    // On this tab both ids are set, because the request below sends select_classId
                    // while refresh and load-more send select_classIdnv.
                    case "人气榜", "人氣榜" -> {
                        select_classId = 7;
                        select_classIdnv = 7;
                    }
                    case "好评榜", "好評榜" -> {
                        select_classId = 9;
                        select_classIdnv = 9;
                    }
                    case "热搜榜", "熱搜榜" -> {
                        select_classId = 11;
                        select_classIdnv = 11;
                    }
                    case "留存榜" -> {
                        select_classId = 12;
                        select_classIdnv = 12;
                    }
                }
            }
            lastPosition = position;
            // The offset goes back to 0 because the new ranking is loaded from its first page.
            start = 0;
            // A newly chosen list pages from its start again, even after another list ended.
            smartRefreshLayout.setNoMoreData(false);
            mPresenter.loadBill(select_classId + "", getDisId(), "0", vpnState);
        });
    }

    @Override
    protected void initData()
    {
        super.initData();
        // The loading state is shown before the first request, so the state layout covers the
        // empty list until finishBill or showError answers.
        stateLayout.showLoading();
        onRefresh();
        // Pull-to-refresh reloads page one through onRefresh, and scrolling to the end asks for
        // the next page through onLoadMore, each with the ids current at that moment.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore());
    }

    @Override
    protected int layoutId()
    {
        return R.layout.fragment_user3_bbb;
    }

    public void onLoadMore()
    {
        // The offset moves before the request: from 0, the first load-more asks for "30" and the
        // next for "60". showError takes the step back when a load-more fails.
        start += 30;
        int id = getTap().equals("-1") ? select_classId : select_classIdnv;
        mPresenter.loadBillMore(id + "", getDisId(), start + "", vpnState);
    }

    /**
     * 显示错误界面
     */
    @Override
    public void showError()
    {
        // Both indicators are ended here too, and the state layout then shows the error view
        // whether the first page or a later one failed.
        if (smartRefreshLayout.isRefreshing())
            smartRefreshLayout.finishRefresh();
        // A failed load-more takes its offset back, so the next one asks for the same page.
        if ( smartRefreshLayout.isLoading() ) {
            smartRefreshLayout.finishLoadMore();
            start -= 30;
        }
        stateLayout.showError();
    }

    @Override
    protected BookShopContract.BillPresenter bindPresenter() {
        return new BillPresenter();
    }
}
