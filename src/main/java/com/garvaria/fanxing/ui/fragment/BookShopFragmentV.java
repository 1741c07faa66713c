/*
 * Builds the book-shop screen: two pages, boy and girl, are shown in a view pager under tabs, and
 * a search box takes its hint from the server. The gender saved in preferences decides which page
 * and title come first. initView must run before initData, because initData uses the pager, tab
 * layout and search box that initView finds. After the pager is set up, changeTextStyle restyles
 * the tabs and keeps the selected tab's style in step with selection.
 */
package com.garvaria.fanxing.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.garvaria.fanxing.R;
import com.garvaria.fanxing.guide.util.ScreenUtils;
import com.garvaria.fanxing.myview.NoScrollViewPager;
import com.garvaria.fanxing.ui.activity.SearchActivity;
import com.garvaria.fanxing.ui.adapter.PagerAdapter;
import com.garvaria.fanxing.ui.base.LazyFragment;
import com.garvaria.fanxing.ui.net.SearchRemoteRepository;
import com.garvaria.fanxing.utils.DeviceUtils;
import com.garvaria.fanxing.utils.DisplayUtil;
import com.garvaria.fanxing.utils.IOUtils;
import com.garvaria.fanxing.utils.LocalManageUtil;
import com.garvaria.fanxing.utils.ParamTool;
import com.garvaria.fanxing.utils.RxUtils;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.common.adlibrary.utils.SignUtil;
import com.garvaria.fanxing.utils.TextConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class BookShopFragmentV extends LazyFragment {

    private NoScrollViewPager viewpager;
    private TabLayout tabLayout;
    private TextView tvSearchBook;
    /**
     * Created on the first initData run and reused by later runs, so the same page instances go
     * into each new list.
     */
    private BookShopFragment1 bookShopFragment1;
    private BookShopFragment2 bookShopFragment2;



    /**
     * Gives each tab its own TextView in the unselected style (17 dp, grey, single line). Tab 0
     * gets the selected style (primary colour, 18 dp, bold) because it is the selected tab right
     * after setup. The listener then swaps the two styles as the selection moves.
     */
    private void changeTextStyle(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                TextView textView = new TextView(getContext());
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                textView.setTextColor(Color.parseColor("#919AA3"));
                textView.setText(tab.getText());
                textView.setSingleLine();
                tab.setCustomView(textView);
                // The second setSingleLine call repeats the one above and has no further effect.
                if (i == 0) {
                    textView.setSingleLine();
                    textView.setTextColor(getResources().getColor(R.color.colorPrimary));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab with no custom view is left alone, so the cast below only ever sees a view
                // set by this method.
                if (tab.getCustomView() == null) {
                    return;
                }
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextColor(getResources().getColor(R.color.colorPrimary));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                textView.setTextColor(Color.parseColor("#919AA3"));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Only creates the fragment; it takes no arguments.
     */
    public static BookShopFragmentV newInstance() {
        return new BookShopFragmentV();
    }


    @SuppressLint("StringFormatInvalid")
    @Override
    protected void initData() {
        // The preference defaults to true when unset, so until it is stored as false, initData
        // returns here and the pager, tabs and search hint stay empty.
        if (SharedPreUtils.getBoolean("is_first_use", true)) return;

        ParamTool.verifyVip();


        List<Fragment> fragmentList = new ArrayList<>();
        // Stores the current time in whole seconds, e.g. 12345678 ms is stored as "12345".
        SharedPreUtils.putString("disId", String.valueOf(System.currentTimeMillis() / 1000));
        if (bookShopFragment1 == null) {
            bookShopFragment1 = BookShopFragment1.newInstance();
        }
        if (bookShopFragment2 == null) {
            bookShopFragment2 = BookShopFragment2.newInstance();
        }


        String gender = SharedPreUtils.getString("gender");
        String boyTitle = getString(R.string.nanpin, LocalManageUtil.getSelectLanguage(getActivity()));
        String girlTitle = getString(R.string.nvpin, LocalManageUtil.getSelectLanguage(getActivity()));
        String[] titles;
        // Only the value "1" puts the boy page and title first. Any other value, including an
        // unset gender, puts the girl page first. Titles and fragments are added in the same
        // order, so index i of one matches index i of the other.
        if ("1".equals(gender)) {
            titles = new String[]{boyTitle, girlTitle};
            fragmentList.add(bookShopFragment1);
            fragmentList.add(bookShopFragment2);
        } else {
            titles = new String[]{girlTitle, boyTitle};
            fragmentList.add(bookShopFragment2);
            fragmentList.add(bookShopFragment1);
        }

        FragmentManager childFragmentManager = getChildFragmentManager();
        PagerAdapter adapter = new PagerAdapter(childFragmentManager, fragmentList, titles);
        viewpager.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps the page next to the shown one alive, so both
        // pages stay in memory.
        viewpager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewpager);
        // Must come after setupWithViewPager, which creates the tabs from the adapter titles.
        // Called earlier, it would find no tabs, or tabs that are then replaced.
        changeTextStyle(tabLayout);

        // Opens search with the current hint, trimmed, as the keyword. If there is no hint, it
        // sends an empty string. Any exception while starting the activity is swallowed.
        tvSearchBook.setOnClickListener(view -> {
            try {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                String keyword = "";
                if (tvSearchBook != null && tvSearchBook.getHint() != null) {
                    keyword = tvSearchBook.getHint().toString().trim();
                }


                intent.putExtra("keyword", keyword);
                startActivity(intent);

            } catch (Exception e) {
            }
        });

        try {

            // The signature covers timestamp, channel, gender and two flags. SignUtil joins the
            // pairs into one string, a fixed suffix is appended, and the MD5 of the result is
            // upper-cased. The request below must send the same values, or the signature will not
            // match them.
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
                            SharedPreUtils.getString("is_vpn"),
                            SharedPreUtils.getString("is_san"),
                            BaseMVPBillFragment.getDisId(),
                            SharedPreUtils.getString("gender"),
                            DeviceUtils.getChannelCode(),
                            signature,
                            deviceInfoMap
                    )
                    .compose(RxUtils::toSimpleSingle)

                    .subscribe(searchModel -> {
                        try {
                            // The default search word becomes the box hint after
                            // TextConverter.convertCC. If anything throws here, for example when
                            // the data is null, the hint is cleared.
                            tvSearchBook.setHint(TextConverter.convertCC(searchModel.getData().toString()));
                        } catch (Exception e) {
                            tvSearchBook.setHint("");
                        }

                    }));
        } catch (Exception e) {
        }


    }

    @Override
    protected void initClick() {
    }

    @Override
    protected void initView() {
        viewpager = find(R.id.OpeN_viewpager_ShoW);
        tabLayout = find(R.id.tab_tl_indicator);
        tvSearchBook = find(R.id.tv_ToP_NoticE_search_book_ReaD);
        // Pushes the content below the status bar plus 10 dp, e.g. a 72 px status bar and 30 px
        // for 10 dp give a top padding of 102 px.
        int topPadding = ScreenUtils.getStatusBarHeight() + DisplayUtil.dip2px(10);
        find(R.id.linear_con).setPadding(0, topPadding, 0, 0);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_quit1_config2_book_shop_impression1;
    }

}
