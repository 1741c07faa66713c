/*
 * Shows the user's saved bookshelf as a list, lets them open a book in the reader, and offers an
 * edit mode for deleting books or moving them to the top. The shelf is stored as a JSON list under
 * the preference key "bookshelfArr". initData, notifyData and the RxBus update subscription each
 * read that key and replace lightningBooks and the adapter's list, while the delete and top
 * buttons write the adapter's list back to it. Each load path makes sure one footer item of
 * VIEW_TYPE_FOOTER is in the list, and that item opens the H5 reader instead of a book. The
 * isEditing flag and the select-all button's Integer tag are state shared between the click
 * listeners and setEditView.
 */
package com.garvaria.fanxing.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvaria.fanxing.R;
import com.garvaria.fanxing.RxBus;
import com.garvaria.fanxing.guide.util.ScreenUtils;
import com.garvaria.fanxing.model.bean.CollBookBean;
import com.garvaria.fanxing.ui.activity.HFiveActivity;
import com.garvaria.fanxing.ui.activity.LanguageActivity;
import com.garvaria.fanxing.ui.activity.MainActivity;
import com.garvaria.fanxing.ui.activity.SearchActivity;
import com.garvaria.fanxing.ui.activity.WeActivity;
import com.garvaria.fanxing.ui.adapter.BookshelfAdapter;
import com.garvaria.fanxing.ui.adapter.Top_Pop_Adapter;
import com.garvaria.fanxing.ui.base.LazyFragment;
import com.garvaria.fanxing.ui.net.SearchRemoteRepository;
import com.garvaria.fanxing.ui.reader.ReadActivity;
import com.garvaria.fanxing.ui.reader.model.OpenH5Reader;
import com.garvaria.fanxing.ui.reader.model.book.ShanDianBook;
import com.garvaria.fanxing.utils.AppExecutors;
import com.garvaria.fanxing.utils.Constant;
import com.garvaria.fanxing.utils.DataCleanManager;
import com.garvaria.fanxing.utils.DensityUtil;
import com.garvaria.fanxing.utils.DeviceUtils;
import com.garvaria.fanxing.utils.DisplayUtil;
import com.garvaria.fanxing.utils.FastClickUtils;
import com.garvaria.fanxing.utils.IOUtils;
import com.garvaria.fanxing.utils.RxUtils;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.common.adlibrary.utils.SignUtil;
import com.garvaria.fanxing.utils.SystemBarUtils;
import com.garvaria.fanxing.utils.TextConverter;
import com.garvaria.fanxing.utils.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BookCaseFragmentD extends LazyFragment {

    private LinearLayout bookcaseBottomll;
    private RelativeLayout bookcase_titleRl;

    private Gson gson;
    /**
     * True between setEditView(true) and setEditView(false); while it is set, a tap on a normal
     * row does not open the reader.
     */
    private boolean isEditing = false;
    private TextView quanxuanTv;
    private TextView wanchengTv;
    private TextView bookshelf_title,bookshelf_setting;
    private TextView delete_btn;
    private TextView top_btn;
    /**
     * The last shelf list that was loaded or saved; each step assigns a new list rather than
     * changing this one.
     */
    private List<ShanDianBook> lightningBooks;
    private BookshelfAdapter mAdapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private PopupWindow mPopupWindow;
    private ListView mpopListView;

    private final String TEXT_SELECTED_ALL = "全选";
    private final String TEXT_UNSELECT_CANCEL = "取消全选";
    /**
     * The book picked by the last allowed tap, which openBookReader reads.
     */
    private ShanDianBook bookDetailModel;
    private MainActivity activity;

    public static BookCaseFragmentD newInstance() {
        return new BookCaseFragmentD();
    }
    /**
     * The Gson is built on first use and then shared by the load paths (on the disk executor and
     * the main thread) and the save paths.
     */
    private Gson getGson() {
        if (null == gson) {
            gson = new Gson();
        }
        return gson;
    }
    /**
     * The adapter and layout manager are created only once, but the listeners below are set again
     * on every call.
     */
    private void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new BookshelfAdapter(requireActivity());
            recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
            recyclerView.setAdapter(mAdapter);
        }

        mAdapter.setOnItemClickListener((book, position) -> {
            if (book.getViewType() == BookshelfAdapter.VIEW_TYPE_FOOTER) {
                // Trailing web item opens the H5 reader
                OpenH5Reader reader = new OpenH5Reader("",1,false);
                RxBus.getInstance().post(reader);
            } else {
                // A tap in edit mode stops here, so selecting books never starts reading.
                if (isEditing) return;
                List<ShanDianBook> list = mAdapter.getDataList();
                // The position is checked against the adapter's current list because the list may
                // have changed since the row was bound. isClickAllowed also filters repeated taps.
                if (position >= 0 && position < list.size() && FastClickUtils.isClickAllowed()) {
                    bookDetailModel = list.get(position);
                    openBookReader();
                }
            }
        });

        // setSelectedPosition has to come after setEditView(true), because setEditView calls
        // cancelAll and would clear the pressed row. Returning true consumes the long press.
        mAdapter.setOnItemLongClickListener((book, position) -> {
            setEditView(true);
            mAdapter.setSelectedPosition(position);
            if (null != activity) {
                activity.hideAppBottomNav(true);
            }
            SystemBarUtils.hideStableNavBar(getActivity());
            return true;
        });

        // Keeps the select-all button in step when the selection changes through row taps. Tag 2
        // means the next tap clears everything, and tag 1 means the next tap selects everything.
        mAdapter.setOnSelectStateListener(allSelected -> {
            if (allSelected) {
                quanxuanTv.setTag(2);
                quanxuanTv.setText(TextConverter.convertCC(TEXT_UNSELECT_CANCEL));
            } else {
                quanxuanTv.setTag(1);
                quanxuanTv.setText(TextConverter.convertCC(TEXT_SELECTED_ALL));
            }
        });
    }
    @Override
    protected void initClick() {
        // The search screen opens with the current hint as its keyword; if getHint() is null, the
        // exception is caught and the keyword stays empty.
        bookshelf_title.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            String keyword = "";
            try {
                keyword = bookshelf_title.getHint().toString().trim();
            } catch (Exception ignored) {}
            intent.putExtra("keyword", keyword);
            startActivity(intent);
        });

        // Settings Menu button
        bookshelf_setting.setOnClickListener(v -> {
            // The window is dimmed to half opacity here and set back to 1.0 by the popup's dismiss
            // listener.
            backgroundAlpha(0.5f);
            showSettingPopWindow(bookshelf_setting);
        });

        // Bottom Delete/Top operations click events
        quanxuanTv.setOnClickListener(v -> {
            try {
                // These checks guard the int cast; if the tag is missing or not an Integer, the
                // tap does nothing.
                if (quanxuanTv != null && quanxuanTv.getTag() != null &&
                        quanxuanTv.getTag() instanceof Integer && (mAdapter != null)) {
                    if (1 == (int) quanxuanTv.getTag()) {
                        mAdapter.selectAll();
                        quanxuanTv.setTag(2);
                        quanxuanTv.setText(TextConverter.convertCC(TEXT_UNSELECT_CANCEL));
                    } else {
                        mAdapter.cancelAll();
                        quanxuanTv.setTag(1);
                        quanxuanTv.setText(TextConverter.convertCC(TEXT_SELECTED_ALL));
                    }
                }
            } catch (Exception ignored) {}
        });

        wanchengTv.setOnClickListener(v -> {
            try {
                // Leaves edit mode first and then reloads from storage through notifyData, which
                // rebuilds the list with its footer item.
                setEditView(false);
                if (null == activity) {
                    activity = (MainActivity) getActivity();
                }
                if (null != activity) {
                    activity.hideAppBottomNav(false);
                }
                SystemBarUtils.showStableNavBar(getActivity());
                notifyData();
            } catch (Exception ignored) {}
        });

        delete_btn.setOnClickListener(v -> {
            if (mAdapter == null) return;
            // The loop reads this copy, so removing rows from the adapter does not change what it
            // reads.
            List<ShanDianBook> currentList = new ArrayList<>(mAdapter.getDataList());
            List<Integer> positionsToRemove = new ArrayList<>();
            // Indices are collected from high to low so that each remove leaves the indices still
            // to be removed in place. For example, with rows 1 and 3 selected, row 3 is removed
            // and then row 1; going upward would remove 1 and then hit the row that used to be 4.
            for (int i = currentList.size() - 1; i >= 0; i--) {
                ShanDianBook book = currentList.get(i);
                if (book != null && book.getSelectState() == 1) {
                    positionsToRemove.add(i);
                }
            }
            if (positionsToRemove.isEmpty()) {
                ToastUtils.show(TextConverter.convertCC("未选择书籍"));
                return;
            }
            for (int index : positionsToRemove) {
                mAdapter.remove(index);
            }
            // The adapter's list after the removals is saved under the same key that every load
            // path reads.
            lightningBooks = new ArrayList<>(mAdapter.getDataList());
            SharedPreUtils.putString("bookshelfArr", getGson().toJson(lightningBooks));
        });

        top_btn.setOnClickListener(v -> {
            // Nothing is done if the fragment has lost its adapter or host.
            if (mAdapter == null || isDetached() || getActivity() == null) return;
            List<ShanDianBook> currentList = new ArrayList<>(mAdapter.getDataList());
            List<ShanDianBook> selectedBooks = new ArrayList<>();
            for (ShanDianBook book : currentList) {
                if (book != null && book.getSelectState() == 1) {
                    selectedBooks.add(book);
                }
            }
            if (selectedBooks.isEmpty()) {
                ToastUtils.show(TextConverter.convertCC("未选择书籍"));
                return;
            }
            // The adapter does the reordering, and its resulting order is what gets saved.
            mAdapter.moveSelectedToTop(selectedBooks);
            lightningBooks = new ArrayList<>(mAdapter.getDataList());
            SharedPreUtils.putString("bookshelfArr", getGson().toJson(lightningBooks));
            // The scroll is posted with a 10 ms delay, so it runs on a later pass of the message
            // loop than the reorder, and only while the fragment is still attached.
            recyclerView.postDelayed(() -> {
                if (recyclerView != null && !isDetached())
                    recyclerView.smoothScrollToPosition(0);
            }, 10);
        });
    }

    /**
     * Builds a CollBookBean from bookDetailModel and starts ReadActivity with it and the two shelf
     * flags.
     */
    private void openBookReader() {
        CollBookBean collBookBean = new CollBookBean();
        // An item with no bid opens nothing.
        if (null == bookDetailModel || TextUtils.isEmpty(bookDetailModel.getBid())) return;
        collBookBean.set_id(bookDetailModel.getBid());
        collBookBean.setCatId(bookDetailModel.getCatid());
        collBookBean.setAuthor(bookDetailModel.getAuthor());
        collBookBean.setTitle(bookDetailModel.getTitle());
        collBookBean.setShortIntro(bookDetailModel.getDescription());
        collBookBean.setCover(bookDetailModel.getThumb());
        collBookBean.setLocal(false);
        startActivity(new Intent(getActivity(), ReadActivity.class)
                .putExtra("extra_is_collected", true)
                .putExtra("isfromcase", true)
                .putExtra("extra_coll_book",collBookBean));
    }

    @Override
    protected void initData() {
        // The preference is read and parsed on the disk executor, and the result is handed to the
        // UI thread.
        AppExecutors.getInstance().diskIO().execute(() -> {
            String bookArr = SharedPreUtils.getString("bookshelfArr");
            // The stored string is passed through convertCC before Gson parses it; if nothing is
            // stored, books can be null, which the check below handles.
            List<ShanDianBook> books = getGson().fromJson(TextConverter.convertCC(bookArr), new TypeToken<List<ShanDianBook>>() {}.getType());
            List<ShanDianBook> sanitizedList = new ArrayList<>();
            if (books != null) {
                for (ShanDianBook book : books) {
                    if (book != null)
                        sanitizedList.add(book);
                }
            }
            // Unlike processBooks, this path does not drop duplicate bids; it only adds a footer
            // item when the stored list has none, so a stored footer keeps its place.
            boolean hasWebBanner = false;
            for (ShanDianBook book : sanitizedList) {
                if (book.getViewType() == BookshelfAdapter.VIEW_TYPE_FOOTER) {
                    hasWebBanner = true;
                    break;
                }
            }
            if (!hasWebBanner) {
                ShanDianBook webBanner = new ShanDianBook();
                webBanner.setViewType(BookshelfAdapter.VIEW_TYPE_FOOTER);
                sanitizedList.add(webBanner);
            }
            // If the host is gone by the time the read finishes, the result is dropped.
            if (getActivity() != null) {
                requireActivity().runOnUiThread(() -> {
                    // The list is only kept here; putting it into the adapter happens through
                    // notifyData or the check at the end of initView.
                    lightningBooks = sanitizedList;
                    processLogic();
                });
            }
        });
    }

    @Override
    protected void initView() {
        smartRefreshLayout = find(R.id.smartRefreshLayout);
        bookshelf_title = find(R.id.bookshelf_search);
        bookshelf_setting = find(R.id.bookshelf_setting);

        bookcase_titleRl = find(R.id.bookcase_titleRl);
        bookcaseBottomll = find(R.id.bookcase_bottomll);
        quanxuanTv = find(R.id.quanxuanTv);
        wanchengTv = find(R.id.wanchengTv);
        delete_btn = find(R.id.delete_btn);
        top_btn = find(R.id.top_btn);
        // The root is padded by the status bar height plus 10dp, so the content starts below the
        // status bar.
        int topPadding = ScreenUtils.getStatusBarHeight() + DisplayUtil.dip2px(10f);
        find(R.id.root_linearcase).setPadding(0, topPadding, 0, 0);

        recyclerView = root.findViewById(R.id.bookshelf_gridview_gv);
        initAdapter();
        // Starts in normal mode; this has to run after initAdapter because setEditView uses
        // mAdapter.
        setEditView(false);

        // Reload the shelf from storage when a book update message arrives
        Disposable sub = RxBus.getInstance()
                .toObservable(Constant.UPDATE_BOOK_SHELF, String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shanDianBookMsg -> {
                    // This runs on the main thread, and the message payload is not used: the shelf
                    // is read and parsed again from preferences, without the convertCC step that
                    // initData uses.
                    String bookArr = SharedPreUtils.getString("bookshelfArr");
                    List<ShanDianBook> tempBooksList = getGson().fromJson(bookArr, new TypeToken<List<ShanDianBook>>() {}.getType());
                    if (tempBooksList == null) {
                        tempBooksList = new ArrayList<>();
                    }
                    tempBooksList = processBooks(tempBooksList);
                    lightningBooks = tempBooksList;
                    if (mAdapter != null) {
                        mAdapter.setDataList(tempBooksList);
                    }
                }, throwable -> {});

        // The host is cached as MainActivity so the bottom-nav calls can use it later.
        activity = (MainActivity) getActivity();
        addDisposable(sub);
        // Pull to refresh reloads from storage; finishRefresh(500) ends the animation, and
        // notifyData may also end it after 300 ms.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            notifyData();
            refreshLayout.finishRefresh(500);
        });
        // A list that is already loaded is shown at once; otherwise the adapter waits for the next
        // notifyData.
        if (lightningBooks != null && !lightningBooks.isEmpty()) {
            mAdapter.setDataList(lightningBooks);
        }
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_text3_cate3_book_case_mall2 ;
    }

    public void notifyData() {
        // Returns without loading when the fragment is not attached to a host.
        if (!isAdded() || isDetached() || getActivity() == null) return;
        AppExecutors.getInstance().diskIO().execute(() -> {
            String bookArr = SharedPreUtils.getString("bookshelfArr");
            List<ShanDianBook> tempBooksList = getGson().fromJson(bookArr, new TypeToken<List<ShanDianBook>>() {}.getType());
            if (tempBooksList == null) {
                tempBooksList = new ArrayList<>();
            }
            tempBooksList = processBooks(tempBooksList);
            List<ShanDianBook> finalProcessedList = tempBooksList;
            AppExecutors.getInstance().mainThread().execute(() -> {
                // Checked again because the fragment may detach while the disk read is running.
                if (getActivity() == null || isDetached()) return;
                lightningBooks = finalProcessedList;
                if (mAdapter != null) {
                    mAdapter.setDataList(finalProcessedList);
                }
                if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh(300);
                }
            });
        });
    }

    /**
     * Drops null and footer items, keeps only the first book for each non-null bid, and then adds
     * one new footer item at the end. For example, [A, B, A, footer, X with null bid] becomes [A,
     * B, footer].
     */
    private List<ShanDianBook> processBooks(List<ShanDianBook> originalList) {
        List<ShanDianBook> intermediateList = originalList == null ? new ArrayList<>() : originalList;
        List<ShanDianBook> removedWebBannerList = new ArrayList<>();
        for (ShanDianBook book : intermediateList) {
            if (book == null) continue;
            if (book.getViewType() == BookshelfAdapter.VIEW_TYPE_FOOTER) continue;
            removedWebBannerList.add(book);
        }
        Set<String> existingBooksSet = new HashSet<>();
        List<ShanDianBook> tempBooks = new ArrayList<>();
        for (ShanDianBook book : removedWebBannerList) {
            String bookId = book.getBid();
            // A book whose bid is null is dropped, and later copies of a bid already seen are
            // skipped.
            if (bookId != null && !existingBooksSet.contains(bookId)) {
                existingBooksSet.add(bookId);
                tempBooks.add(book);
            }
        }
        ShanDianBook webBanner = new ShanDianBook();
        webBanner.setViewType(BookshelfAdapter.VIEW_TYPE_FOOTER);
        tempBooks.add(webBanner);
        return tempBooks;
    }

    private void setEditView(boolean create) {
        if (create) {
            isEditing = true;
            // The selection is cleared before the checkboxes appear, so edit mode starts with
            // nothing selected; the label below then follows whatever isSelectedAll reports.
            mAdapter.cancelAll(); // clear selected
            mAdapter.isShowCheckBox(true);
            bookcase_titleRl.setVisibility(View.GONE);

            bookcaseBottomll.setVisibility(View.VISIBLE);
            // disable refresh
            smartRefreshLayout.setEnableRefresh(false);

            // reset selected all button state
            if (mAdapter.isSelectedAll()) {
                quanxuanTv.setTag(2);
                quanxuanTv.setText(TextConverter.convertCC(TEXT_UNSELECT_CANCEL));
            } else {
                quanxuanTv.setTag(1);
                quanxuanTv.setText(TextConverter.convertCC(TEXT_SELECTED_ALL));
            }
            // The footer row is hidden while editing and shown again when editing ends.
            mAdapter.isShowFooterView(false);
        } else {
            // Refresh is turned back on and the checkboxes are hidden, but the selection itself is
            // not cleared here.
            isEditing = false;
            mAdapter.isShowCheckBox(false);
            bookcase_titleRl.setVisibility(View.VISIBLE);
            bookcaseBottomll.setVisibility(View.GONE);
            // enable refresh
            smartRefreshLayout.setEnableRefresh(true);
            mAdapter.isShowFooterView(true);
        }
    }

    private void showSettingPopWindow(View tvRight) {
        // The popup is built only when none exists, and the dismiss listener sets it back to null,
        // so each opening builds a new one.
        if (mPopupWindow == null) {
            View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_record3_exit3_dialog_user2,null);
            mpopListView = popupView.findViewById(R.id.lv_group);
            ArrayList<String> group = new ArrayList<>();
            group.add(TextConverter.convertCC("简繁切换"));
            group.add(TextConverter.convertCC("编辑书架"));
            group.add(TextConverter.convertCC("清理缓存"));
            group.add(TextConverter.convertCC("用户协议"));
            group.add(TextConverter.convertCC("关于产品"));

            Top_Pop_Adapter adapter = new Top_Pop_Adapter(requireActivity(), group, 0);
            mpopListView.setAdapter(adapter);
            // The popup is half the display width in pixels, and its height wraps its content.
            int width = requireActivity().getWindowManager().getDefaultDisplay().getWidth() / 2 ;
            mPopupWindow = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setFocusable(true);
            // Sets the window opacity back to 1.0 and drops the popup whether it was closed from
            // the menu or by tapping outside.
            mPopupWindow.setOnDismissListener(() -> {
                mPopupWindow.dismiss();
                backgroundAlpha(1.0f);
                mPopupWindow = null;
            });
        }
        // Shown under the settings button and moved up by 10dp.
        mPopupWindow.showAsDropDown(tvRight, 0, DensityUtil.dip2px(requireActivity(),-10) );
        // The listener is set again on each opening; positions 0 to 4 follow the order of the
        // group list above.
        mpopListView.setOnItemClickListener((parent, view, position, id) -> {
            if (mPopupWindow!= null) {
                mPopupWindow.dismiss();
                mPopupWindow = null;
            }
            switch (position) {
                case 4:
                    //关于产品
                    startActivity(new Intent(requireActivity(), WeActivity.class));
                    break;
                case 3:
                    //用户协议
                    Intent intent = new Intent(requireActivity(), HFiveActivity.class);
                    intent.putExtra("h5_book_mail_name", "file:///android_asset/www/agreementfan.html");
                    startActivity(intent);
                    break;
                case 2:
                    //清理缓存
                    DataCleanManager.clearAllCache(requireActivity());
                    ToastUtils.show("清除缓存");
                    break;
                case 1:
                    // 编辑书架
                    if (mAdapter == null || mAdapter.getDataList().size() <= 1) {
                        ToastUtils.show(TextConverter.convertCC("没有书籍可编辑"));
                        return;
                    }
                    // Follows the same steps as a long press: enter edit mode, hide the app's
                    // bottom navigation, then hide the navigation bar.
                    setEditView(true);
                    if(null == activity) {
                        activity = (MainActivity) getActivity();
                    }
                    if (null != activity) {
                        activity.hideAppBottomNav(true);
                    }
                    SystemBarUtils.hideStableNavBar(requireActivity());
                    break;
                case 0:
                    // 简/繁切换
                    ActivityUtils.startActivity(LanguageActivity.class);
                    break;
            }

        });
    }

    /**
     * Changes the opacity of the host window; any exception, including a failed cast of the host,
     * is swallowed.
     */
    public void backgroundAlpha(float bgAlpha) {
        try {
            if(null == activity) {
                activity = (MainActivity) getActivity();
            }
            if (null != activity && null != activity.getWindow()) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = bgAlpha; // 0.0-1.0
                activity.getWindow().setAttributes(lp);
            }
        }catch (Exception e){
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup is dismissed with the view, and both fields are cleared so the next opening
        // inflates them again.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        mPopupWindow = null;
        mpopListView = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The shelf is reloaded from storage each time the fragment starts, so changes saved on
        // other screens appear when the user returns.
        notifyData();
    }

    /**
     * Requests the default search text, signs the request with the same values it sends, and
     * resets the select-all button.
     */
    protected void processLogic() {
        Map<String,String> ps = new HashMap<>();
        ps.put("timestamp", BaseMVPClassificationFragmentA.getDisId());
        ps.put("channel", DeviceUtils.getChannelCode());
        ps.put("gid", SharedPreUtils.getString("gender"));
        ps.put("nsc",SharedPreUtils.getString("is_vpn"));
        ps.put("nci",SharedPreUtils.getString("is_san"));
        // SignUtil joins the parameter map, a secret parameter is appended, and the result is
        // MD5-hashed and upper-cased to form the sign.
        String sign = SignUtil.putPairsSequenceAndTogether(ps) + "&secret=" + "YOUR_SIGN_SECRET";
        sign = IOUtils.md5(sign).toUpperCase();
        try {
            Map<String, String> deviceInfoMap = DeviceUtils.getDeviceInfoMap();
            // The request sends the same five values that went into the sign, together with the
            // device info map.
            addDisposable(SearchRemoteRepository.getInstance()
                    .getSearchBooksDefault(SharedPreUtils.getString("is_vpn"), SharedPreUtils.getString("is_san"),
                            BaseMVPClassificationFragmentA.getDisId(),
                            SharedPreUtils.getString("gender"),
                            DeviceUtils.getChannelCode(), sign, deviceInfoMap)
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(searchResp -> {
                        try {
                            if (searchResp != null && null != searchResp.getData()) {
                                String data = searchResp.getData().toString();
                                if (!TextUtils.isEmpty(data)) {
                                    // The hint is replaced only when the response has non-empty
                                    // data; the title click then uses this hint as the search
                                    // keyword.
                                    bookshelf_title.setHint(TextConverter.convertCC(data));
                                }
                            }
                        } catch (Exception ignored) {}
                    }));
        } catch (Exception ignored) {}
        // Puts the button back to its select-all label with tag 1, so its next tap selects
        // everything.
        quanxuanTv.setText(TextConverter.convertCC(TEXT_SELECTED_ALL));
        quanxuanTv.setTag(1);
    }

}
