/*
 * Shows ClassificationBoyFragment and ClassificationGirlFragment as two pages of a
 * NoScrollViewPager under a TabLayout titled 男生 and 女生. initView finds the pager, tabs and root
 * view and pads the root below the status bar. initData then builds the pages unless the first-use
 * flag is set: it stores a seconds timestamp under "disId", attaches the adapter and links the
 * tabs. changeTextStyle swaps each tab's view for a TextView, and the listener it registers
 * restyles that TextView when the selection changes.
 */
package com.garvaria.fanxing.ui.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.garvaria.fanxing.App;
import com.garvaria.fanxing.R;
import com.garvaria.fanxing.guide.util.ScreenUtils;
import com.garvaria.fanxing.myview.NoScrollViewPager;
import com.garvaria.fanxing.ui.adapter.PagerAdapter;
import com.garvaria.fanxing.ui.base.LazyFragment;
import com.garvaria.fanxing.utils.DisplayUtil;
import com.garvaria.fanxing.utils.SharedPreUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassificationFragment extends LazyFragment {


    private NoScrollViewPager viewpager;
    private TabLayout tabLayout;

    /**
     * Created only when null, so a repeat run of initData reuses the same child instances.
     */
    private ClassificationBoyFragment boyFragment;
    private ClassificationGirlFragment girlFragment;

    @Override
    protected void initData() {

        // The flag defaults to true when never stored. In that case the method returns here,
        // leaving the pager without an adapter and the tab bar without tabs.
        boolean is_first_use = SharedPreUtils.getBoolean("is_first_use", true);
        if (is_first_use) {
            return;
        }


        List<Fragment> fragments = new ArrayList<>();
        // Whole seconds since the epoch, e.g. 12,345,678 ms gives "12345".
        String disId = String.valueOf(System.currentTimeMillis() / 1000);
        SharedPreUtils.putString("disId", disId);

        if (boyFragment == null) {
            boyFragment = ClassificationBoyFragment.newInstance();
        }
        if (girlFragment == null) {
            girlFragment = ClassificationGirlFragment.newInstance();
        }


        String[] titles = {"男生", "女生"};

        fragments.add(boyFragment);
        fragments.add(girlFragment);


        FragmentManager childFragmentManager = getChildFragmentManager();
        PagerAdapter adapter = new PagerAdapter(childFragmentManager, fragments, titles);
        viewpager.setAdapter(adapter);
        // With two pages, a limit of one keeps the hidden page alive whichever one shows, so
        // switching tabs does not recreate it.
        viewpager.setOffscreenPageLimit(1);
        // Creates the tabs from the adapter, so it must come before changeTextStyle; with no tabs
        // that loop does nothing.
        tabLayout.setupWithViewPager(viewpager);
        changeTextStyle(tabLayout);
    }

    /**
     * Swaps each tab's label for a single-line TextView with the same text, then registers a
     * listener that restyles these views. The listener casts getCustomView to TextView, so it
     * depends on this swap.
     */
    private void changeTextStyle(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            // requireContext throws when the fragment is detached, so this may only run while
            // attached.
            TextView textView = new TextView(requireContext());
            // Tab 0 starts selected, so it gets the selected look up front, size 18 included.
            if (i == 0) {
                textView.setSingleLine();
                textView.setTextColor(App.getContext().getResources().getColor(R.color.colorPrimary));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Tab 0 keeps the 18 dp selected size; every other tab gets 17 dp, the unselected size
            // used by the listener.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, i == 0 ? 18 : 17);
            //从tab中获取文本信息
            textView.setText(tab.getText());

            textView.setSingleLine();
            //将新的TextView设置给tab
            tab.setCustomView(textView);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                View customView = tab.getCustomView();

                // A tab that never got a custom view is left alone rather than cast.
                if (customView == null) {
                    return;
                }
                TextView textView = (TextView) customView;
                textView.setTextColor(App.getContext().getResources().getColor(R.color.colorPrimary));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setSingleLine();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                View customView = tab.getCustomView();

                if (customView == null) {
                    return;
                }
                // Unselected look: the fixed hex color, 17 dp, normal weight, the reverse of
                // onTabSelected.
                TextView textView = (TextView) customView;
                textView.setTextColor(Color.parseColor("#919AA3"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setSingleLine();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    public static ClassificationFragment newInstance() {
        return new ClassificationFragment();
    }


    @Override
    protected void initView() {

        viewpager = find(R.id.viewpager_BilL_BooK_classfication_ConfigurE);
        tabLayout = find(R.id.tab_HtmL_TexT_classfi_AutO);

        //状态栏高度
        //顶部距离
        int status = ScreenUtils.getStatusBarHeight() + DisplayUtil.dip2px(10);
        // Top padding is status-bar height plus 10 dp in pixels. For example, a 72 px status bar
        // at density 3 gives 72 + 30 = 102 px, so content starts below the status bar.
        View rootView = find(R.id.root_HtmL_QuerY_linear_ConfigurE);
        rootView.setPadding(0, status, 0, 0);
    }

    @Override
    protected void initClick() {


    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_form2_top2_classification_player3;
    }


}
