/*
 * Shows book categories in a two-column grid, with a column of two gender labels that switch the
 * shown group, plus a search box whose hint comes from the server. Each group's categories are
 * kept in their own list, so switching labels can show cached data at once while loadData asks the
 * presenter for fresh data. The reply arrives in finishsort, which fills the matching cache
 * through setCacheData. setCacheData redraws only when the grid is empty or the last redraw was
 * more than five minutes ago. The caches are emptied in onDestroyView, so a new view starts
 * without cached data.
 */
package com.garvaria.fanxing.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvaria.fanxing.App;
import com.garvaria.fanxing.R;
import com.garvaria.fanxing.guide.util.ScreenUtils;
import com.garvaria.fanxing.model.bean.BookSortModel;
import com.garvaria.fanxing.presenter.BookSortdongPresenter;
import com.garvaria.fanxing.presenter.contract.BookShopContract;
import com.garvaria.fanxing.ui.activity.SearchActivity;
import com.garvaria.fanxing.ui.activity.SortActivity;
import com.garvaria.fanxing.ui.adapter.CategoryAdapter;
import com.garvaria.fanxing.ui.base.BaseMVPFragment;
import com.garvaria.fanxing.ui.net.SearchRemoteRepository;
import com.garvaria.fanxing.utils.DeviceUtils;
import com.garvaria.fanxing.utils.DisplayUtil;
import com.garvaria.fanxing.utils.FastClickUtils;
import com.garvaria.fanxing.utils.IOUtils;
import com.garvaria.fanxing.utils.RxUtils;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.common.adlibrary.utils.SignUtil;
import com.garvaria.fanxing.utils.TextConverter;
import com.garvaria.fanxing.widget.StateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书籍分类
 */

@SuppressLint("NonConstantResourceId")
public class CategoryFragment extends BaseMVPFragment<BookShopContract.SortPresenter>
        implements BookShopContract.SortView {



    // 性别 默认取本地保存的
    private String sex = "-1";
    /**
     * Read from preferences in initClazzView. The click handlers, loadData and finishsort all read
     * it, so initClazzView must run before any of them.
     */
    private String gender;
    private CategoryAdapter categoryAdapter;
    /**
     * 数据缓存,避免重复加载
     */
    private final List<BookSortModel.DataBean.CateBean> mDataListMan = new ArrayList<>();
    private final List<BookSortModel.DataBean.CateBean> mDataListWoman = new ArrayList<>();
    /**
     * 上一次请求的时间
     */
    private long lastLoadTime;

    private StateLayout stateLayout;
    private RecyclerView recyclerView;
    private LinearLayout llGender;
    /**
     * Starts at 0, which matches the first label being drawn as selected.
     */
    private int currPosition;//上一次选中的性别标签位置
    private TextView tvSearchBook;
    private Gson gson;


    /**
     * The adapter is created once and reused for later lists; the list of each new view gets it
     * and a grid of two columns.
     */
    private void initAdapter() {
        if (categoryAdapter == null) {
            categoryAdapter = new CategoryAdapter(requireActivity());
        }
        // Only attaches when a different adapter is set, so repeated calls keep the current layout
        // manager and do not replace it.
        if (recyclerView.getAdapter() != categoryAdapter) {
            recyclerView.setAdapter(categoryAdapter);
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        }
    }

    private void initClazzView() {

        // 避免重复调用 addview（） 导致显示异常
        llGender.removeAllViews();
        gender = SharedPreUtils.getString("gender");

        String boyTitle = TextConverter.convertCC("男生");
        String girlTitle = TextConverter.convertCC("女生");

        String[] titles;
        // Only "1" puts the boy label first; any other value, including unset, puts the girl label
        // first.
        if ("1".equals(gender)) {
            titles = new String[]{boyTitle, girlTitle};
        } else {
            titles = new String[]{girlTitle, boyTitle};
        }

        for (int i = 0; i < titles.length; i++) {
            TextView label = new TextView(requireContext());
            label.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(60)));
            label.setGravity(Gravity.CENTER);
            // The first label starts highlighted, in step with currPosition 0 and with the sex
            // value that initData picks.
            if (i == 0) {
                label.setTextColor(App.getContext().getResources().getColor(R.color.colorPrimary));
                label.setBackgroundColor(Color.parseColor("#F6F6F6"));
            } else {
                label.setTextColor(App.getContext().getResources().getColor(R.color.black));
                label.setBackground(null);
            }

            int index = i;
            // The handler proceeds only when FastClickUtils.isClickAllowed(200) returns true, and
            // clicking the label already selected does nothing.
            label.setOnClickListener(v -> {
                if (!FastClickUtils.isClickAllowed(200)) {
                    return;
                }
                if (currPosition == index) {
                    return;
                }
                // The label gives the sex code: the boy title always maps to "-1" and the girl
                // title to "-2". With gender "1" that is index 0 → "-1"; otherwise index 0 (girl)
                // → "-2".
                if (gender.equals("1")) {
                    if (index == 0) {
                        sex = "-1";
                    } else {
                        sex = "-2";
                    }
                } else {
                    if (index == 0) {
                        sex = "-2";
                    } else {
                        sex = "-1";
                    }
                }

                // Resets every TextView child to black with no background, then highlights the
                // clicked label.
                for (int childIndex = 0; childIndex < llGender.getChildCount(); childIndex++) {
                    if (llGender.getChildAt(childIndex) instanceof TextView) {
                        ((TextView) llGender.getChildAt(childIndex)).setTextColor(App.getContext().getResources().getColor(R.color.black));
                        llGender.getChildAt(childIndex).setBackground(null);
                    }
                    ((TextView) v).setTextColor(App.getContext().getResources().getColor(R.color.colorPrimary));
                    v.setBackgroundColor(Color.parseColor("#F6F6F6"));
                }
                // currPosition is updated only after loadData starts, so a second click on the
                // same label is then ignored.
                stateLayout.showLoading();
                loadData();
                currPosition = index;
            });
            label.setText(titles[i]);
            label.setTextSize(14);
            llGender.addView(label);
        }
    }


    private void initSearchDataAndView() {
        tvSearchBook.setOnClickListener(view -> {
            try {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                String keyword = null;
                if (tvSearchBook != null && tvSearchBook.getHint() != null) {
                    if (!TextUtils.isEmpty(tvSearchBook.getHint().toString().trim())) {
                        keyword = tvSearchBook.getHint().toString().trim();
                    }

                }

                if (!TextUtils.isEmpty(keyword)) {
                    intent.putExtra("keyword", keyword);
                }
                startActivity(intent);
            } catch (Exception ignored) {
            }
        });

        try {

            Map<String, String> signParams = new HashMap<>();

            signParams.put("timestamp", BaseMVPBillFragment.getDisId());
            signParams.put("channel", DeviceUtils.getChannelCode());
            signParams.put("gid", SharedPreUtils.getString("gender"));
            signParams.put("nsc", SharedPreUtils.getString("is_vpn"));
            signParams.put("nci", SharedPreUtils.getString("is_san"));
            String joinedPairs = SignUtil.putPairsSequenceAndTogether(signParams);
            String token = IOUtils.md5(joinedPairs + "&secret=API_SECRET_PLACEHOLDER");
            String signature = token.toUpperCase();
            Map<String, String> deviceInfoMap = DeviceUtils.getDeviceInfoMap();


            addDisposable(SearchRemoteRepository
                    .getInstance()
                    .getSearchBooksDefault(
                            SharedPreUtils.getString("is_vpn")
                            , SharedPreUtils.getString("is_san"), BaseMVPBillFragment.getDisId()
                            , SharedPreUtils.getString("gender")
                            , DeviceUtils.getChannelCode()
                            , signature
                            , deviceInfoMap
                    )
                    .compose(RxUtils::toSimpleSingle)

                    .subscribe(searchModel -> {
                        try {
                            tvSearchBook.setHint(TextConverter.convertCC(searchModel.getData().toString()));
                        } catch (Exception e) {
                            tvSearchBook.setHint("");

                        }

                    }, LogUtils::e));
        } catch (Exception ignored) {
        }
    }

    /**
     * Clears the grid, then shows the cached list for the current sex if it has data. Which cache
     * goes with which sex depends on gender. The loading state ends when more than one item is
     * shown. A new request is always made; its reply comes back through finishsort.
     */
    private void loadData() {
        if (categoryAdapter != null) {
            categoryAdapter.clearAllData();
        }

        if ("1".equals(gender)) {
            if (sex.equals("-1") && !mDataListMan.isEmpty()) {
                setGoodBookList(mDataListMan);
            } else if (sex.equals("-2") && !mDataListWoman.isEmpty()) {
                setGoodBookList(mDataListWoman);
            }
        } else {
            if (sex.equals("-2") && !mDataListMan.isEmpty()) {
                setGoodBookList(mDataListMan);
            } else if (sex.equals("-1") && !mDataListWoman.isEmpty()) {
                setGoodBookList(mDataListWoman);
            }
        }

        // If the cache for this sex is empty, or holds only one item, the loading state stays
        // until finishsort or showError.
        if (categoryAdapter != null && categoryAdapter.getItemCount() > 1) {
            stateLayout.showFinish();
        }

        mPresenter.loadSort(getBasicDeviceInfoMap());
    }


    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @Override
    public void complete() {

    }

    /**
     * The cache always gets the new data, but the grid is redrawn only after five minutes (300000
     * ms) or when it is empty. lastLoadTime starts at 0, so the first call always redraws. For
     * example, a reply two minutes after a redraw, with items shown, updates only the cache.
     */
    private void setCacheData(List<BookSortModel.DataBean.CateBean> cache,
                              List<BookSortModel.DataBean.CateBean> data) {
        cache.clear();
        cache.addAll(data);
        initAdapter();
        if (System.currentTimeMillis() - lastLoadTime > 5 * 60 * 1000 ||
                categoryAdapter.getItemCount() == 0) {
            setGoodBookList(cache);
            lastLoadTime = System.currentTimeMillis();
        }
    }

    @Override
    public void finishsort(BookSortModel sort) {

        // A null or empty reply just ends the loading state and leaves the caches as they are.
        if (sort == null || sort.getData() == null || sort.getData().isEmpty()) {
            stateLayout.showFinish();
            return;
        }

        // The first two groups are read. The one used is picked by gender and sex, and it is
        // stored only when its group name matches the text compared here; otherwise nothing
        // changes.
        BookSortModel.DataBean dataBeanA = sort.getData().get(0);
        BookSortModel.DataBean dataBeanB = sort.getData().get(1);

        if ("1".equals(gender)) {
            if (sex.equals("-1") && dataBeanA.getGroupname().equals("男频")) {
                setCacheData(mDataListMan, sort.getData().get(0).getCate());
            } else if (sex.equals("-2") && dataBeanB.getGroupname().equals("女频")) {
                setCacheData(mDataListWoman, sort.getData().get(1).getCate());
            }
        } else {
            if (sex.equals("-2") && dataBeanA.getGroupname().equals("男频")) {
                setCacheData(mDataListMan, sort.getData().get(1).getCate());
            } else if (sex.equals("-1") && dataBeanB.getGroupname().equals("女频")) {
                setCacheData(mDataListWoman, sort.getData().get(0).getCate());
            }
        }
        // Ends the loading state even when no branch matched and nothing was stored.
        stateLayout.showFinish();

    }

    @Override
    protected void initData() {
        super.initData();

        // Labels are built first because that step reads gender, which the sex choice and loadData
        // below rely on.
        initClazzView();

        initSearchDataAndView();

        if ("1".equals(gender)) {
            // Picks the sex of the first label: "-1" for gender "1", otherwise "-2".
            sex = "-1";
        } else {
            sex = "-2";
        }

        loadData();
        stateLayout.showLoading();
        // On reload, data is requested again for the sex that is currently selected.
        stateLayout.setOnReloadingListener(() -> loadData());
    }

    @Override
    protected void initClick() {
    }

    @Override
    protected void initView() {

        stateLayout = find(R.id.refresh_layout);
        recyclerView = find(R.id.recycler_view);
        llGender = find(R.id.ll_gender);
        tvSearchBook = find(R.id.tv_OpeN_NoticE_search_book_ReaD);

        int topPadding = ScreenUtils.getStatusBarHeight() + DisplayUtil.dip2px(10);
        View view = find(R.id.ll_container);
        view.setPadding(0, topPadding, 0, 0);

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_category;
    }


    /**
     * Null or empty lists are ignored. The list goes to JSON and back, with
     * TextConverter.convertCC applied to the whole JSON text, so every string field is converted.
     * The result is a new list, so the cache passed in is left unchanged.
     */
    private void setGoodBookList(List<BookSortModel.DataBean.CateBean> goodBookList) {
        if (goodBookList != null && !goodBookList.isEmpty()) {
            if (gson == null) {
                gson = new Gson();
            }
            String json = TextConverter.convertCC(gson.toJson(goodBookList));
            List<BookSortModel.DataBean.CateBean> bookList = gson.fromJson(
                    json, new TypeToken<List<BookSortModel.DataBean.CateBean>>() {
                    }.getType());




            initAdapter();
            categoryAdapter.setDataList(bookList);
            // An item tap opens SortActivity with the item's name, the current sex code and the
            // item's position.
            categoryAdapter.setOnItemClickListener((position, bean) -> {
                Intent intent = new Intent(getActivity(), SortActivity.class);
                intent.putExtra("sort", bean.getName());
                intent.putExtra("sex", sex);
                intent.putExtra("pos", position);
                startActivity(intent);
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The caches are tied to the view, so a recreated view has to load its data again.
        mDataListMan.clear();
        mDataListWoman.clear();
    }


    @Override
    protected BookShopContract.SortPresenter bindPresenter() {
        return new BookSortdongPresenter();
    }


    @Override
    public void showError() {
        stateLayout.showError();
    }

}
