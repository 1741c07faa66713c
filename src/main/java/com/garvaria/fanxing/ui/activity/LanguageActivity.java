/*
 * Lets the user switch between simplified and traditional Chinese. onCreate highlights the button
 * that matches the stored jianfanqiehuan value. Each button saves a language index through
 * LocalManageUtil, calls DeviceUtils.updateI18 and restarts MainActivity; two of them also rewrite
 * jianfanqiehuan. initWidget fills the toolbar and button fields that onCreate and setClick rely
 * on.
 */
package com.garvaria.fanxing.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.garvaria.fanxing.R;
import com.garvaria.fanxing.guide.util.ScreenUtils;
import com.garvaria.fanxing.ui.base.BaseActivity;
import com.garvaria.fanxing.utils.DeviceUtils;
import com.garvaria.fanxing.utils.DisplayUtil;
import com.garvaria.fanxing.utils.LocalManageUtil;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.garvaria.fanxing.utils.TextConverter;

@SuppressLint("NonConstantResourceId")
public class LanguageActivity extends BaseActivity {

    private Toolbar myToolBar;
    private Button btnTraditional;
    private Button btnSimplified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity must call initWidget during super.onCreate. btnTraditional and btnSimplified are
        // used below and are only set there.
        super.onCreate(savedInstanceState);
        TextView tvCurrentLanguage = findViewById(R.id.tv_AutO_ConfiG_user_select_OpeN);
        // A missing key defaults to 1, so only an explicit 0 highlights the traditional button;
        // the other button keeps its layout background.
        if (SharedPreUtils.getInt("jianfanqiehuan", 1) == 0) {
            tvCurrentLanguage.setText("當前語言:    中文繁體");
            btnTraditional.setBackgroundResource(R.drawable.shape_yuanju_read_cicle);
        } else {
            tvCurrentLanguage.setText("当前语言:   中文简体");
            btnSimplified.setBackgroundResource(R.drawable.shape_yuanju_read_cicle);
        }
        setClick();
    }

    @Override
    protected void initWidget() {
        // Until setSupportActionBar runs below, the action bar may be null here, and the check
        // then skips it.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        myToolBar = find(R.id.TexT_SavE_myToolBar_CatE);
        LinearLayout rootLayout = find(R.id.ImpressioN_TexT_lgsrtll_ProducT);
        btnSimplified = find(R.id.btn_ScaN_OrdeR_cn_BooK);
        btnTraditional = find(R.id.btn_StarT_ToP_traditional_SorT);
        // Top padding of status bar height plus 10 dp keeps the content below the status bar.
        rootLayout.setPadding(0, ScreenUtils.getStatusBarHeight() + DisplayUtil.dip2px(10), 0, 0);
        setSupportActionBar(myToolBar);
    }

    @Override
    protected void setUpToolbar(Toolbar toolbar) {
        super.setUpToolbar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The fixed title is passed through TextConverter.convertCC before it is shown.
            actionBar.setTitle(TextConverter.convertCC("简繁切换"));
        }
    }

    //点击事件
    private void setClick() {
        myToolBar.setNavigationOnClickListener(view -> finish());
        // This button does not write jianfanqiehuan, unlike the other two, so TextConverter keeps
        // its previous setting.
        findViewById(R.id.btn_ToP_SearcH_auto_OpeN).setOnClickListener(v -> {
            selectLanguage(0);
        });
        findViewById(R.id.btn_ScaN_OrdeR_cn_BooK).setOnClickListener(v -> {
            // Index 1 pairs with jianfanqiehuan 1 and index 2 with 0; the key is written only
            // after selectLanguage has returned.
            selectLanguage(1);
            SharedPreUtils.putInt("jianfanqiehuan", 1);
            TextConverter.onLanguageSwitched();
        });
        findViewById(R.id.btn_StarT_ToP_traditional_SorT).setOnClickListener(v -> {
            selectLanguage(2);
            SharedPreUtils.putInt("jianfanqiehuan", 0);
            TextConverter.onLanguageSwitched();
        });
    }

    //切换语言
    private void selectLanguage(int index) {
        // The index is saved before updateI18 and MainActivity.reStart are called.
        LocalManageUtil.saveSelectLanguage(this, index);
        DeviceUtils.updateI18(this);
        MainActivity.reStart(this);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_file1_player3_language_setting_notice2;
    }
}
