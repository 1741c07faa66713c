/*
 * Hosts the ranking screen: a male and a female list in a view pager with styled tabs, plus a
 * search box whose hint comes from the server. initView finds the views and pads the root below
 * the status bar. initData is skipped while the first-use flag is set; otherwise it orders the
 * pages by the saved gender, wires the tabs and starts the hint request on a background thread.
 * Tab styling relies on setupWithViewPager having created the tabs first. The hint reply returns
 * to the main thread before it touches the view.
 */
package com.garvaria.fanxing.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.tabs.TabLayout;
import com.safedk.android.utils.Logger;
import com.garvaria.fanxing.App;
import com.garvaria.fanxing.R;
import com.garvaria.fanxing.guide.util.ScreenUtils;
import com.garvaria.fanxing.myview.NoScrollViewPager;
import com.garvaria.fanxing.ui.activity.SearchActivity;
import com.garvaria.fanxing.ui.adapter.PagerAdapter;
import com.garvaria.fanxing.ui.base.LazyFragment;
import com.garvaria.fanxing.ui.net.SearchRemoteRepository;
import com.garvaria.fanxing.utils.AppExecutors;
import com.garvaria.fanxing.utils.DeviceUtils;
import com.garvaria.fanxing.utils.DisplayUtil;
import com.garvaria.fanxing.utils.IOUtils;
import com.garvaria.fanxing.utils.LocalManageUtil;
import com.garvaria.fanxing.utils.RxUtils;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.common.adlibrary.utils.SignUtil;
import com.garvaria.fanxing.utils.TextConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排行榜
 */

@SuppressWarnings("ALL")
@SuppressLint("NonConstantResourceId")
public class BookBillFragment extends LazyFragment {
    private NoScrollViewPager viewpager;
    private TabLayout tabLayout;
    private TextView tvSearchBook;
    /**
     * Created only when null, so a repeated initData reuses the same page fragments.
     */
    private BillBoyFragmentA boyFragment;
    private BillGirlFragmentA girlFragment;


    public BookBillFragment() {

    }


    public static BookBillFragment newInstance() {
        BookBillFragment fragment = new BookBillFragment();
        return fragment;
    }


    /**
     * 布局
     */
    @Override
    protected int layoutId() {
        return R.layout.fragment_book2_setting1_bill_setting2;
    }

    @Override
    protected void initView() {
        viewpager = find(R.id.viewpager_WeB_ScaN_bill_FootmarK);
        tabLayout = find(R.id.tab_UseR_QuerY_bill_StarT);
        tvSearchBook = find(R.id.tv_OpeN_NoticE_search_book_ReaD);

        // Top padding is the status bar height plus 10dp, so the header sits below the status bar.
        int height = ScreenUtils.getStatusBarHeight() + DisplayUtil.dip2px(10);
        View root = find(R.id.root_FilE_SearcH_linearbill_FootmarK);
        root.setPadding(0, height, 0, 0);

    }


    @Override
    protected void initClick() {

    }

    /**
     * Gives each tab its own TextView at 17dip in #393939. The listener then swaps between that
     * look and the selected look (18dip, primary colour, bold) as the selection moves.
     */
    private void changeTextStyle(TabLayout tabs) {
        int i = 0;
        while (i < tabs.getTabCount()) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            TextView textView = new TextView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            textView.setTextColor(Color.parseColor("#393939"));
            if (tab != null) {
                textView.setText(tab.getText());
                textView.setSingleLine();
                tab.setCustomView(textView);
            }
            // Index 0 starts with the selected look because the pager opens on its first page.
            if (i == 0) {
                //选第一个
                textView.setSingleLine();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView.setTextColor(getResources().getColor(R.color.colorPrimary));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            ++i;
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without a custom view are left as they are.
                if (tab.getCustomView() == null) return;
                TextView mText = (TextView) tab.getCustomView();
                mText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                mText.setTextColor(getResources().getColor(R.color.colorPrimary));
                mText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mText.setSingleLine();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) return;
                TextView mText = (TextView) tab.getCustomView();
                mText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                mText.setTextColor(Color.parseColor("#393939"));
                mText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mText.setSingleLine();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @SuppressLint("StringFormatInvalid")
    @Override
    protected void initData() {


        // With a default of true, an unset flag also skips all the setup below.
        if (SharedPreUtils.getBoolean("is_first_use", true))
            return;


        /**
         * 首先判断顺序
         */
        List<Fragment> fragmentList = new ArrayList<>();

        //更新disid
        AppExecutors.getInstance().diskIO().execute(() -> {
            // Stores the current time in whole seconds; for example, 12345 ms becomes "12".
            SharedPreUtils.putString("disId", String.valueOf(System.currentTimeMillis() / 1000));
        });

        if (boyFragment == null) {
            boyFragment = BillBoyFragmentA.newInstance();
        }
        if (girlFragment == null) {
            girlFragment = BillGirlFragmentA.newInstance();
        }
        String[] PagerTitle;
        String gender = SharedPreUtils.getString("gender");

        // Both titles are formatted with the selected language.
        String boyTitle = App.getContext().getString(R.string.nanpin, LocalManageUtil.getSelectLanguage(getActivity()));
        String girlTitle = getString(R.string.nvpin, LocalManageUtil.getSelectLanguage(getActivity()));

        // Titles and fragments are added in the same order so tab i names page i. Gender "1" puts
        // the male list first; any other value puts the female list first.
        if ("1".equals(gender)) {
            //男生   男频 女频
            PagerTitle = new String[]{boyTitle, girlTitle};
            fragmentList.add(boyFragment);
            fragmentList.add(girlFragment);
        } else {
            //女生   女频  男频
            PagerTitle = new String[]{girlTitle, boyTitle};
            fragmentList.add(girlFragment);
            fragmentList.add(boyFragment);
        }

        FragmentManager fragmentManager = getChildFragmentManager();

        PagerAdapter adapter = new PagerAdapter(fragmentManager, fragmentList, PagerTitle);
        viewpager.setAdapter(adapter);
        // With two pages the limit is 1, so the page not on screen stays alive and keeps what it
        // loaded.
        viewpager.setOffscreenPageLimit(fragmentList.size() - 1);
        // Creates the tabs from the adapter titles; changeTextStyle below must run after this or
        // it finds no tabs.
        tabLayout.setupWithViewPager(viewpager);

        //滑屏监听
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        changeTextStyle(tabLayout);

        // Opens search only while the activity is alive, passing the current hint as the keyword
        // when there is one; any exception is dropped.
        tvSearchBook.setOnClickListener(v -> {
            try {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }

                Intent intentSearch = new Intent(activity, SearchActivity.class);

                //hintkey
                String key = null;
                if (tvSearchBook != null) {
                    // The first check skips a null or empty hint, but trimming can still empty it.
                    // For example, a hint of two spaces passes, trims to "" and no keyword is
                    // sent.
                    if (tvSearchBook.getHint() != null && !TextUtils.isEmpty(tvSearchBook.getHint().toString())) {
                        key = tvSearchBook.getHint().toString().trim();
                    }
                }
                if (!TextUtils.isEmpty(key)) {
                    intentSearch.putExtra("keyword", key);
                }
                startActivitySafely(this, intentSearch);

            } catch (Exception ignore) {
            }
        });


        // Builds the signed hint request off the main thread.
        AppExecutors.getInstance().diskIO().execute(() -> {
            String timestamp = BaseMVPBillFragment.getDisId();
            Map<String, String> rmap = new HashMap<>();

            rmap.put("timestamp", timestamp);
            rmap.put("channel", DeviceUtils.getChannelCode());

            rmap.put("gid", SharedPreUtils.getString("gender"));
            rmap.put("nsc", SharedPreUtils.getString("is_vpn"));
            rmap.put("nci", SharedPreUtils.getString("is_san"));

            // SignUtil joins the pairs, the secret is appended, and the upper-cased MD5 of that
            // string becomes sign. The request below sends the same timestamp, channel, gender and
            // both flags that went into it.
            String joinedPairs = SignUtil.putPairsSequenceAndTogether(rmap);

            String md5Str = joinedPairs + "&secret=YOUR_SIGN_SECRET";
            String sign = IOUtils.md5(md5Str);
            sign = sign.toUpperCase();
            try {
                Map<String, String> deviceInfoMap = DeviceUtils.getDeviceInfoMap();
                // Requests the default search hint, also sending the device info map.
                addDisposable(SearchRemoteRepository.getInstance()
                        .getSearchBooksDefault(SharedPreUtils.getString("is_vpn"), SharedPreUtils.getString("is_san"), timestamp,
                                SharedPreUtils.getString("gender"), DeviceUtils.getChannelCode(), sign, deviceInfoMap)
                        .compose(RxUtils::toSimpleSingle)
                        .subscribe(
                                resp -> {
                                    // Stays empty if the data is missing or conversion throws, and
                                    // the empty value then clears the shown hint.
                                    String hint = "";
                                    try {
                                        hint = TextConverter.convertCC(resp.getData().toString());
                                    } catch (Exception ignore) {
                                    }
                                    final String finalHint = hint;
                                    // The view update runs on the main thread and only while the
                                    // view and activity are still present.
                                    AppExecutors.getInstance().mainThread().execute(() -> {
                                        if (tvSearchBook != null && getActivity() != null) {
                                            tvSearchBook.setHint(finalHint);
                                        }
                                    });
                                }, throwable ->
                                        LogUtils.e(throwable)
                        ));

            } catch (Exception ignore) {
            }
        });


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

}
