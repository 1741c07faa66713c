package com.garvaria.fanxing.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.rxjava3.disposables.Disposable;

import com.garvaria.fanxing.R;
import com.garvaria.fanxing.RxBus;
import com.garvaria.fanxing.ui.fragment.BookBillFragment;
import com.garvaria.fanxing.ui.fragment.BookCaseFragmentD;
import com.garvaria.fanxing.ui.fragment.BookShopFragmentV;
import com.garvaria.fanxing.ui.fragment.CategoryFragment;
import com.garvaria.fanxing.ui.reader.model.OpenH5Reader;
import com.garvaria.fanxing.utils.SharedPreUtils;

/**
 * The main screen: a bottom tab bar over a fragment container. On the very first start it hands
 * over to GenderActivity, which comes back here once a gender is picked.
 */
public class MainActivity extends AppCompatActivity {

    private LinearLayout bottomNav;
    /**
     * Index i is both the i-th child of bottomNav and the fragment of that tab; see newTab.
     */
    private final Fragment[] tabs = new Fragment[4];
    /**
     * -1 so that the first selectTab(0) is not skipped as the current tab.
     */
    private int current = -1;
    private Disposable openTab;

    /**
     * Starts the main screen anew, as one fresh task, so that a language switch shows everywhere.
     */
    public static void reStart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Clears the whole task, so every activity below restarts under the new language.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key counts as first use. The activity finishes before setContentView, so
        // bottomNav stays null and openTab is never set.
        if (SharedPreUtils.getBoolean("is_first_use", true)) {
            startActivity(new Intent(this, GenderActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        bottomNav = findViewById(R.id.main_ForM_FulL_bottom_nav_FulL);
        for (int i = 0; i < bottomNav.getChildCount(); i++) {
            final int index = i;
            // Every child of bottomNav must be a TextView; selectTab casts each one to set its
            // colour.
            bottomNav.getChildAt(i).setOnClickListener(v -> selectTab(index));
        }
        selectTab(0);
        // The shelf's trailing item and the shop's shortcuts ask for a tab: 1 book shop,
        // 2 category, 3 ranking.
        openTab = RxBus.getInstance().toObservable(OpenH5Reader.class)
                .subscribe(event -> selectTab(event.getType() == 1 ? 1 : event.getType() == 2 ? 3 : 2));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (openTab != null) {
            openTab.dispose();
        }
    }

    private void selectTab(int index) {
        if (index == current) {
            // Tapping the tab already shown does nothing.
            return;
        }
        for (int i = 0; i < bottomNav.getChildCount(); i++) {
            ((TextView) bottomNav.getChildAt(i)).setTextColor(ContextCompat.getColor(this,
                    i == index ? R.color.colorPrimary : R.color.navigation_bar_inactive));
        }
        current = index;
        // Each tab's fragment is added once and stays alive while another tab shows.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (tabs[index] == null) {
            tabs[index] = newTab(index);
            // newTab gives null only for an index outside 0 to 3.
            if (tabs[index] == null) {
                return;
            }
            transaction.add(R.id.container, tabs[index]);
        }
        for (Fragment tab : tabs) {
            if (tab != null && tab != tabs[index]) {
                transaction.hide(tab);
            }
        }
        // commitAllowingStateLoss keeps a bus event that arrives after onSaveInstanceState from
        // throwing; that switch may be lost when the state is restored.
        transaction.show(tabs[index]).commitAllowingStateLoss();
    }

    /**
     * The fragment of each tab: 0 bookshelf, 1 book shop, 2 ranking, 3 category.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 2: return new BookBillFragment();
            case 0: return new BookCaseFragmentD();
            case 3: return new CategoryFragment();
            case 1: return new BookShopFragmentV();
            default:
                return null;
        }
    }

    /**
     * Hides the tab bar while the bookshelf is in edit mode, and shows it again after.
     */
    public void hideAppBottomNav(boolean hide) {
        // Only valid after onCreate has set up the layout; on the first-use path bottomNav is
        // null.
        bottomNav.setVisibility(hide ? View.GONE : View.VISIBLE);
    }
}
