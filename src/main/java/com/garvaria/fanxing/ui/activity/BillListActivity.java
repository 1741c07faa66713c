/*
 * Shows one book list page by page through BillPresenter. processLogic reads the extras, attaches
 * the presenter and requests the first page at offset 0, and finishBill puts that page into a
 * fresh adapter. Each load more raises start by 30 and calls loadBillMore, and finishBillMore
 * either appends the answer or treats it as the end. The offset in start is the only state the
 * requests share, and a reload from the error state begins again at offset 0.
 */
package com.garvaria.fanxing.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvaria.fanxing.R;
import com.garvaria.fanxing.model.bean.BookClassificationModel;
import com.garvaria.fanxing.model.shandian.BookDetailModel;
import com.garvaria.fanxing.presenter.BillPresenter;
import com.garvaria.fanxing.presenter.contract.BookShopContract;
import com.garvaria.fanxing.ui.base.BaseActivity;
import com.garvaria.fanxing.utils.FastClickUtils;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.garvaria.fanxing.utils.TextConverter;
import com.garvaria.fanxing.widget.StateLayout;
import com.garvaria.fanxing.widget.adapter.BillRightAdapter;

import java.util.List;

/**
 * 榜单列表: the list a book-shop "more" link names, by the extras select_classId (the list's class
 * id) and shenmebang (its title), 30 books at a time with load more.
 */
public class BillListActivity extends BaseActivity implements BookShopContract.BillView {

    private TextView tvTitle;
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private BillRightAdapter billRightAdapter;
    private BookShopContract.BillPresenter mPresenter;
    private String classId;
    /**
     * Row offset of the last requested page. loadBill resets it to 0 and each load more adds 30,
     * so the requests go 0, 30, 60.
     */
    private int start = 0;

    @Override
    protected int getContentId() {
        return R.layout.activity_bill_list;
    }

    @Override
    protected void initWidget() {
        tvTitle = find(R.id.AutO_title_BilL);
        stateLayout = find(R.id.refresh_bb);
        smartRefreshLayout = find(R.id.smartRefreshLayout);
        recyclerView = find(R.id.rv_bl);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        find(R.id.iv_black_back).setOnClickListener(v -> finish());
        // Pull-to-refresh is off, so the first page is requested again only through the state
        // layout's reload after an error.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore());
        // Reload calls loadBill, which goes back to offset 0 and the first page.
        stateLayout.setOnReloadingListener(this::loadBill);
    }

    @Override
    protected void processLogic() {
        classId = getIntent().getStringExtra("select_classId");
        tvTitle.setText(TextConverter.convertCC(getIntent().getStringExtra("shenmebang")));
        // The presenter must be attached before loadBill, because loadBill calls it straight away.
        mPresenter = new BillPresenter();
        mPresenter.attachView(this);
        stateLayout.showLoading();
        loadBill();
    }

    private void loadBill() {
        start = 0;
        // The first page is always asked for at "0". disId and is_vpn are read again from the
        // preferences on every request.
        mPresenter.loadBill(classId, SharedPreUtils.getString("disId"), "0", SharedPreUtils.getString("is_vpn"));
    }

    private void onLoadMore() {
        // Each load more asks for the next 30 after the rows already shown.
        start += 30;
        // The offset is sent as a string. After two load mores it is "60".
        mPresenter.loadBillMore(classId, SharedPreUtils.getString("disId"), start + "", SharedPreUtils.getString("is_vpn"));
    }

    @Override
    public void finishBill(BookClassificationModel data) {
        stateLayout.showFinish();
        // A new adapter is built on each first-page answer, so a reload replaces the list rather
        // than appending to it.
        billRightAdapter = new BillRightAdapter(this, data.getList());
        billRightAdapter.setOnItemClickListener((item, view, position) -> {
            // Taps that FastClickUtils rejects as too quick are dropped, so a double tap opens
            // only one detail screen.
            if (!FastClickUtils.isClickAllowed())
                return;
            Intent intent = new Intent(this, BookDetailActivity.class);
            intent.putExtra("extra_book_id", item.getBid());
            intent.putExtra("ref", "top");
            // The position is sent 1-based as a string, so the top row sends "1".
            intent.putExtra("position", (position + 1) + "");
            startActivity(intent);
        });
        recyclerView.setAdapter(billRightAdapter);
    }

    @Override
    public void finishBillMore(BookClassificationModel data) {
        List<BookDetailModel> result = data.getList();
        // An empty page is the end of the list: load more stops.
        if (result == null || result.isEmpty()) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            billRightAdapter.addItems(result);
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void complete() {
        // The footer is finished only while a load more is running. A first-page completion leaves
        // it untouched.
        if (smartRefreshLayout.isLoading())
            smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void showError() {
        if (smartRefreshLayout.isLoading())
            smartRefreshLayout.finishLoadMore();
        // A failed load more also switches to the error state, and its reload starts again from
        // offset 0.
        stateLayout.showError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is null when processLogic never ran.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
