/*
 * Shows SortBoyFragment and SortGirlFragment as two tabbed pages ordered by the stored gender, and
 * runs a search box whose hint is loaded from a remote request. initView finds the pager, tabs and
 * search view and pads the root below the status bar. initClick adds the tab listener. initData
 * builds the pages, restyles the tabs, wires the search click and requests the default hint. The
 * listener and changeTextStyle share one contract: every tab holds a TextView, 18 dp bold primary
 * color when selected and 17 dp normal weight in the fixed hex color otherwise.
 */
package com.garvaria.fanxing.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garvaria.fanxing.App;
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
import com.garvaria.fanxing.utils.RxUtils;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.common.adlibrary.utils.SignUtil;
import com.garvaria.fanxing.utils.TextConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class SortFragment extends LazyFragment {

    @Override
    protected void initClick() {

        // Reads tabLayout, so initView must have set it first. This listener only reacts to later
        // selection changes; the first styling comes from changeTextStyle in initData.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) {
                    return;
                }
                TextView textView = (TextView) customView;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView.setTextColor(App.getContext().getResources().getColor(R.color.colorPrimary));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setSingleLine();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) {
                    return;
                }
                TextView textView = (TextView) customView;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                textView.setTextColor(Color.parseColor("#919AA3"));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setSingleLine();

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });


    }

    private NoScrollViewPager viewpager;
    private TabLayout tabLayout;

    private SortBoyFragment boyFragment;
    private SortGirlFragment girlFragment;
    private TextView tvSearchBook;

    public static SortFragment newInstance() {
        return new SortFragment();
    }


    @SuppressLint("StringFormatInvalid")
    @Override
    protected void initData() {
        super.initData();


        List<Fragment> fragments = new ArrayList<>();
        // Whole seconds since the epoch, e.g. 12,345,678 ms gives "12345", stored under "disId".
        String disId = String.valueOf(System.currentTimeMillis() / 1000);
        SharedPreUtils.putString("disId", disId);

        if (boyFragment == null) {
            boyFragment = SortBoyFragment.newInstance();
        }

        if (girlFragment == null) {
            girlFragment = SortGirlFragment.newInstance();
        }
        String gender = SharedPreUtils.getString("gender");


        String[] titles;

        // Both titles are format strings filled with the language selected through
        // LocalManageUtil.
        String maleTitle = getString(R.string.nanpin, LocalManageUtil.getSelectLanguage(getActivity()));
        String femaleTitle = getString(R.string.nvpin, LocalManageUtil.getSelectLanguage(getActivity()));


        // Only "1" puts the male page first. Any other value, null included, puts the female page
        // first.
        if ("1".equals(gender)) {
            titles = new String[]{maleTitle, femaleTitle};
            fragments.add(boyFragment);
            fragments.add(girlFragment);
        } else {
            titles = new String[]{femaleTitle, maleTitle};
            fragments.add(girlFragment);
            fragments.add(boyFragment);
        }


        FragmentManager childFragmentManager = getChildFragmentManager();
        // Each branch fills titles and fragments in the same order, so tab i and page i stay
        // paired.
        PagerAdapter adapter = new PagerAdapter(childFragmentManager, fragments, titles);

        viewpager.setAdapter(adapter);
        viewpager.setOffscreenPageLimit(1);
        // Creates the tabs from the adapter, which is why changeTextStyle runs after this.
        tabLayout.setupWithViewPager(viewpager);

        // All three callbacks are empty, so page changes do nothing here beyond what
        // setupWithViewPager already syncs.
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
        tvSearchBook.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            // The trimmed current hint becomes the search keyword. With no hint, or if reading it
            // throws, an empty keyword is sent.
            String keyword = "";
            try {
                if (tvSearchBook != null && tvSearchBook.getHint() != null) {
                    keyword = tvSearchBook.getHint().toString().trim();
                }
            } catch (Exception e) {

            }
            intent.putExtra("keyword", keyword);
            startActivity(intent);

        });


        // The request timestamp comes from BaseMVPBillFragment.getDisId, not from the local disId
        // value above.
        String timestamp = BaseMVPBillFragment.getDisId();
        String sexType = SharedPreUtils.getString("gender");
        String is_vpn = SharedPreUtils.getString("is_vpn");
        String is_san = SharedPreUtils.getString("is_san");

        String channelCode = DeviceUtils.getChannelCode();


        // The signature covers these five values under short keys; gid, nsc and nci hold the
        // gender, is_vpn and is_san values, read again from preferences.
        Map<String, String> signParams = new HashMap<>();
        signParams.put("timestamp", timestamp);
        signParams.put("channel", channelCode);
        signParams.put("gid", SharedPreUtils.getString("gender"));
        signParams.put("nsc", SharedPreUtils.getString("is_vpn"));
        signParams.put("nci", SharedPreUtils.getString("is_san"));

        String joinedPairs = SignUtil.putPairsSequenceAndTogether(signParams);

        // The sign is the MD5 of the joined pairs followed by "&secret=" and the constant,
        // upper-cased. Any change to the keys or values above changes it.
        String calSign = joinedPairs + "&secret=" + "YOUR_SIGN_SECRET";
        String sign = IOUtils.md5(calSign).toUpperCase();


        // Any exception while building or starting the request is swallowed, leaving the hint as
        // the layout set it.
        try {

            Map<String, String> deviceInfoMap = DeviceUtils.getDeviceInfoMap();

            addDisposable(SearchRemoteRepository.getInstance()
                    .getSearchBooksDefault(is_vpn, is_san, timestamp, sexType, channelCode, sign, deviceInfoMap)
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(resp -> {
                        // The response can arrive after the view or activity is gone, so it is
                        // dropped then.
                        if (tvSearchBook == null || getActivity() == null) {
                            return;
                        }
                        try {
                            // The hint is the string form of the response data passed through
                            // TextConverter.convertCC. Null data or a conversion error throws and
                            // clears the hint instead.
                            String hint = resp.getData().toString();
                            tvSearchBook.setHint(TextConverter.convertCC(hint));
                        } catch (Exception e) {
                            tvSearchBook.setHint("");
                        }

                    }));
        } catch (Exception e) {

        }
    }

    /**
     * Installs one single-line TextView per tab at 17 dp in the fixed hex color, then gives tab 0
     * the selected look; the selection listener lives in initClick.
     */
    private void changeTextStyle(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            textView.setTextColor(Color.parseColor("#919AA3"));
            //从tab中获取文本信息
            textView.setText(tab.getText());
            textView.setSingleLine();
            //将新的TextView设置给tab
            tab.setCustomView(textView);
            // The pager opens on page 0, so tab 0 gets the selected look directly. Styling after
            // setCustomView still works because the same TextView object is changed.
            if (i == 0) {
                textView.setSingleLine();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextColor(App.getContext().getResources().getColor(R.color.colorPrimary));
            }
        }

    }

    @Override
    protected void initView() {

        viewpager = find(R.id.viewpager_ScreeN_UseR_sort_ClicK);
        tabLayout = find(R.id.tab_QuiT_SavE_sort_ScaN);
        tvSearchBook = find(R.id.tv_ExiT_NoticE_search_book_ReaD);

        //状态栏高度
        //顶部距离
        int status = ScreenUtils.getStatusBarHeight() + DisplayUtil.dip2px(10);
        View relativeLayout = find(R.id.root_ImpressioN_ClicK_linear_QuiT);
        // Top padding is status-bar height plus 10 dp in pixels, e.g. 72 px plus 30 px at density
        // 3 gives 102 px, keeping content below the status bar.
        relativeLayout.setPadding(0, status, 0, 0);

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_full2_query1_sort_book1;
    }


}
