/*
 * Sets up the about screen: initWidget makes the toolbar's back arrow close the screen and fills
 * the version line from the build's version name.
 */
package com.garvaria.fanxing.ui.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.garvaria.fanxing.BuildConfig;
import com.garvaria.fanxing.R;
import com.garvaria.fanxing.ui.base.BaseActivity;

/**
 * About screen: the app's logo, name and version; the toolbar's back arrow closes it.
 */
public class WeActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_full3_order1_about_us_upload1;
    }

    @Override
    protected void initWidget() {
        Toolbar toolbar = find(R.id.MalL_WeB_aboutustlbar_OrdeR);
        toolbar.setNavigationOnClickListener(v -> finish());
        TextView version = find(R.id.ScreeN_LoaD_versionTv_MalL);
        // A version name of 2.3.1 is shown as V2.3.1.
        version.setText("V" + BuildConfig.VERSION_NAME);
    }
}
