/*
 * Hosts a two-page pager of boy and girl classification fragments with a tab strip above it. The
 * extras of the launching intent decide the page order and give the sort and position values that
 * the getters expose. Setup runs in a runnable posted from processLogic after initWidget has found
 * the views. Once the pager is wired to the tabs, each tab gets a plain TextView as its custom
 * view, and a selection listener switches between a bold highlighted style and a grey normal
 * style.
 */
package com.garvaria.fanxing.ui.activity;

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
import com.garvaria.fanxing.ui.adapter.PagerAdapter;
import com.garvaria.fanxing.ui.base.BaseActivity;
import com.garvaria.fanxing.ui.fragment.ClassificationBoyFragment;
import com.garvaria.fanxing.ui.fragment.ClassificationGirlFragment;
import com.garvaria.fanxing.utils.DisplayUtil;
import com.garvaria.fanxing.utils.SharedPreUtils;

import java.util.ArrayList;
import java.util.List;

public class SortActivity extends BaseActivity {
    private NoScrollViewPager viewpager;
    private TabLayout tabLayout;
    private ClassificationBoyFragment boyFragment;
    private ClassificationGirlFragment girlFragment;
    private int pos = 0;
    private String selectSort;

    @Override
    protected int getContentId() {
        return R.layout.activity_toplist1_open1_sort_query3;
    }

    @Override
    protected void initWidget() {
        viewpager = find(R.id.LogiN_viewpager_FootmarK);
        tabLayout = find(R.id.tab_tl_indicator);
        // Top padding is the status bar height plus 10dp, so the header sits below the status bar.
        int height = ScreenUtils.getStatusBarHeight() + DisplayUtil.dip2px(10);
        find(R.id.root_QuerY_StarT_linearsort_AutO).setPadding(0, height, 0, 0);
        find(R.id.tv_UploaD_BilL_sortback_PlayeR).setOnClickListener(v -> finish());
    }

    @Override
    protected void processLogic() {
        // Setup runs from the view's message queue about 1 ms later instead of inline, so getSort
        // and getPos return null and 0 until this runnable has run.
        viewpager.postDelayed(() -> {
            List<Fragment> fragments = new ArrayList<>();
            // Stores the current Unix time in whole seconds, so 1700000000123 ms is stored as
            // "1700000000".
            SharedPreUtils.putString("disId", String.valueOf(System.currentTimeMillis() / 1000L));
            // The fragments are created only when absent, so a repeated run reuses the same
            // instances.
            if (null == boyFragment) {
                boyFragment = ClassificationBoyFragment.newInstance();
            }
            if (null == girlFragment) {
                girlFragment = ClassificationGirlFragment.newInstance();
            }
            Intent intent = getIntent();
            selectSort = intent.getStringExtra("sort");
            pos = intent.getIntExtra("pos", 0);
            String[] mTitles;
            // Only the exact string "-1" puts the boy page first. Any other value, including a
            // missing extra (null), puts the girl page first. Titles and fragments are added in
            // matching order so tab i labels page i.
            if ("-1".equals(intent.getStringExtra("sex"))) {
                mTitles = new String[]{"男生", "女生"};
                fragments.add(boyFragment);
                fragments.add(girlFragment);
            } else {
                mTitles = new String[]{"女生", "男生"};
                fragments.add(girlFragment);
                fragments.add(boyFragment);
            }
            FragmentManager fm = getSupportFragmentManager();
            PagerAdapter adapter = new PagerAdapter(fm, fragments, mTitles);
            viewpager.setAdapter(adapter);
            // With two pages, a limit of 1 keeps both fragments alive while switching.
            viewpager.setOffscreenPageLimit(1);
            // Tabs are created here from the adapter titles, so changeTextStyle must come after
            // this call.
            tabLayout.setupWithViewPager(viewpager);
            changeTextStyle(tabLayout);
        }, 1);
    }

    /**
     * Returns the "sort" extra, or null if it is absent or setup has not run yet.
     */
    public String getSort() {
        return selectSort;
    }

    public int getPos() {
        return pos;
    }

    /**
     * Replaces each tab's view with a single-line TextView in grey at 17dp. Tab 0 is styled as
     * selected (primary colour, 18dp, bold) because the pager starts on page 0 and no selection
     * event fires for it.
     */
    private void changeTextStyle(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (null == tab) {
                continue;
            }
            TextView tabView = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            tabView.setLayoutParams(params);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            tabView.setTextColor(Color.parseColor("#919AA3"));
            tabView.setText(tab.getText());
            tabView.setSingleLine();
            tab.setCustomView(tabView);
            if (0 == i) {
                tabView.setSingleLine();
                tabView.setTextColor(getResources().getColor(R.color.colorPrimary));
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs skipped above have no custom view. The cast below relies on every custom
                // view being a TextView.
                if (null == tab.getCustomView()) {
                    return;
                }
                TextView tabView = (TextView) tab.getCustomView();
                tabView.setTextColor(getResources().getColor(R.color.colorPrimary));
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
               // This reverts a tab to the grey 17dp normal style used when the tabs are first
               // built.
               if (null == tab.getCustomView()) {
                   return;
               }
               TextView tabView = (TextView) tab.getCustomView();
               tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
               tabView.setTextColor(Color.parseColor("#919AA3"));
               tabView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

}
