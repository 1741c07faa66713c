/*
 * Shows a book category grid beside a two-entry male/female selector. initView orders the selector
 * by the saved gender. initData and every selector tap ask the presenter for categories, and
 * finishsort picks one group from the reply to fill the grid. The sex field is set on first load
 * and on each tap. Both finishsort and the grid's click handler read it, so a tap changes which
 * group the next reply fills in and which value the opened SortActivity receives.
 */
package com.garvaria.fanxing.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.safedk.android.utils.Logger;
import com.garvaria.fanxing.R;
import com.garvaria.fanxing.model.bean.BookSortModel;
import com.garvaria.fanxing.presenter.BookSortdongPresenter;
import com.garvaria.fanxing.presenter.contract.BookShopContract;
import com.garvaria.fanxing.ui.activity.SortActivity;
import com.garvaria.fanxing.ui.base.BaseMVPFragment;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.garvaria.fanxing.utils.TextConverter;
import com.garvaria.fanxing.utils.ToastUtils;
import com.garvaria.fanxing.widget.StateLayout;
import com.garvaria.fanxing.widget.adapter.BillLeftAdaptertwo;
import com.garvaria.fanxing.widget.adapter.SortAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */
@SuppressWarnings("ALL")
@SuppressLint("NonConstantResourceId")
public abstract class BaseMVPSortFragmentA extends BaseMVPFragment<BookShopContract.SortPresenter>
        implements BookShopContract.SortView {
    private StateLayout stateLayout;
    private GridView gird_sort;
    protected Gson gson;
     /**
      * Selector labels, filled once in initView; their order decides which position stands for
      * which sex.
      */
     private final List<String> listMenu = new ArrayList<>();
     /**
      * Saved gender read in initView; only "1" puts the male label first.
      */
     String gender = "1";
    /**
     * Current group: "-1" for the male label and "-2" for the female label, kept in step with the
     * selector by initView and the tap handler.
     */
    String sex = "-1";
    private BillLeftAdaptertwo billLeftAdaptertwo;


    @Override
    protected int layoutId() {
        return R.layout.fragment_record1_order3_sort_0_quit2;
    }


    @Override
    protected void initView() {
        gird_sort = find(R.id.gird_FulL_QuiT_sort_CategorY);
        stateLayout = find(R.id.refresh_ToP_PagE_layout_sort_RecorD);
        RecyclerView recyclerView = find(R.id.recyclerView_sort);
        //男女
        gender = SharedPreUtils.getString("gender");
        // Preselect the first label. With gender "1" the list is 男生, 女生 and sex becomes "-1"; any
        // other stored value gives 女生, 男生 with sex "-2".
        if ("1".equals(gender)) {
            listMenu.add("男生");
            listMenu.add("女生");
            sex = "-1";
        } else {
            sex = "-2";
            listMenu.add("女生");
            listMenu.add("男生");

        }

        // The selector adapter reads listMenu, so the list must be filled before this line.
        billLeftAdaptertwo = new BillLeftAdaptertwo(getActivity(), listMenu);

        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setAdapter(billLeftAdaptertwo);
    }


    @Override
    protected void initData() {
        super.initData();
        // Ask for categories and show the loading state until finishsort or showError replaces it.
        mPresenter.loadSort(getBasicDeviceInfoMap());
        stateLayout.showLoading();
    }

    @Override
    protected void initClick() {

        // Retrying from the error view repeats the same request.
        stateLayout.setOnReloadingListener(() ->
                mPresenter.loadSort(getBasicDeviceInfoMap())
        );

        billLeftAdaptertwo.setOnItemClickListener((s, view, position) -> {

            ToastUtils.show("click");

            //男生女生点击
            if (gender.equals("1")) {
                if (position == 0) {
                    sex = "-1";
                } else {
                    sex = "-2";
                }
            } else {
                if (position == 0) {
                    sex = "-2";
                } else {
                    sex = "-1";
                }
            }

            // Highlight the tapped entry, then reload so finishsort fills the grid for the new
            // sex.
            billLeftAdaptertwo.selectedItemPosition(position);
            mPresenter.loadSort(getBasicDeviceInfoMap());
        });
    }


    @Override
    protected BookShopContract.SortPresenter bindPresenter() {
        return new BookSortdongPresenter();
    }

    @Override
    public void complete() {
        LogUtils.e(" complete()");
    }

    @Override
    public void showError() {
        stateLayout.showError();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void finishsort(BookSortModel bookSortModel) {
        // Redraw the selector and leave the loading state before any checks, so a reply with fewer
        // than two groups still ends loading.
        billLeftAdaptertwo.notifyDataSetChanged();
        stateLayout.showFinish();
        // Needs at least two groups: index 0 is matched against 男频 and index 1 against 女频. Trace:
        // gender "1", sex "-2", data1 named 女频 gives data1's categories. With any other gender,
        // sex "-2" shows data1 when data0 is 男频, and sex "-1" shows data0 when data1 is 女频. If no
        // name matches, the grid keeps its previous adapter.
        if (bookSortModel != null && bookSortModel.getData() != null && bookSortModel.getData().size() >= 2) {
            BookSortModel.DataBean data0 = bookSortModel.getData().get(0);
            BookSortModel.DataBean data1 = bookSortModel.getData().get(1);
            if ("1".equals(gender)) {
                //男生
                if (sex.equals("-1") && data0.getGroupname().equals("男频")) {
                    setGoodBookList(bookSortModel.getData().get(0).getCate());
                } else if (sex.equals("-2") && data1.getGroupname().equals("女频")) {
                    setGoodBookList(bookSortModel.getData().get(1).getCate());
                }
            } else {
                if (sex.equals("-2") && data0.getGroupname().equals("男频")) {
                    setGoodBookList(bookSortModel.getData().get(1).getCate());
                } else if (sex.equals("-1") && data1.getGroupname().equals("女频")) {
                    setGoodBookList(bookSortModel.getData().get(0).getCate());
                }
            }
        }
    }


    /**
     * Fills the grid from one group's categories; a null or empty list leaves the grid unchanged.
     */
    private void setGoodBookList(List<BookSortModel.DataBean.CateBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (gson == null) {
            gson = new Gson();
        }
        // Round-trip through JSON so TextConverter.convertCC runs over every text field of the
        // list at once, then parse the converted text back into a new list.
        String json = gson.toJson(list);
        String convertedJson = TextConverter.convertCC(json);
        Type listType = new TypeToken<List<BookSortModel.DataBean.CateBean>>() {
        }.getType();
        list = gson.fromJson(convertedJson, listType);
        // Each accepted reply builds a new adapter, replacing the old one and its click listener.
        SortAdapter sortAdapter = new SortAdapter(getActivity(), list);

        gird_sort.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener((sort, view, pos) -> {

            // sex is read when the item is tapped, so it carries the selector choice current at
            // that moment, along with the tapped category and its position.
            Intent intent = new Intent(getActivity(), SortActivity.class);
            intent.putExtra("sort", sort);
            intent.putExtra("sex", sex);
            intent.putExtra("pos", pos);
            startActivitySafely(this, intent);

        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Logs a fixed line, then starts the intent from the given fragment; a null intent is ignored.
     */
    public static void startActivitySafely(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    protected abstract int getPage();

    protected abstract int increasePage();

    protected abstract void initPage();

    protected abstract String getTap();
}
