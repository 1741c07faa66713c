/*
 * Application subclass that sets up process-wide services at startup and reacts to memory and
 * configuration callbacks. attachBaseContext runs first: it wraps the base context for language
 * handling and installs MultiDex. onCreate runs a startup hook and then hands off to the static
 * onCreateInternal. That method calls the framework onCreate through onCreateSuper and stores the
 * instance for getContext. It then initialises, in order, preferences, refresh-layout defaults,
 * the crash handler, language support, ads, logging and the RxJava error handler. isBackGround is
 * a static flag that onTrimMemory sets.
 */
package com.garvaria.fanxing;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.common.adlibrary.adsdk.advertising.AdFactory;
import com.hjq.language.MultiLanguages;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garvaria.fanxing.utils.DeviceUtils;
import com.garvaria.fanxing.utils.LocalManageUtil;
import com.garvaria.fanxing.utils.SharedPreUtils;
import com.garvaria.fanxing.utils.TextConverter;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public class App extends Application {

    /**
     * Set in onCreateInternal. getContext dereferences it, so calling getContext before onCreate
     * has run throws a NullPointerException.
     */
    private static App app;

    public static Context getContext(){
        return app.getApplicationContext();
    }


    /**
     * This class only sets it to true, when the UI-hidden trim level arrives, and never resets it.
     */
    public static boolean isBackGround = false;

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/garvaria/fanxing/App;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        onCreateInternal(this);
    }


    public static void onCreateInternal(App app) {
        app.onCreateSuper();
        // Stored right after the framework onCreate, so everything initialised below can already
        // use getContext.
        App.app = app;

        app.init();
        app.setupSmartRefreshLayout();

        // CrashHandler records whatever default handler is installed at this moment and chains to
        // it later.
        CrashHandler.getInstance().init(app);
        MultiLanguages.init(app);

        AdFactory.adInit(app,"5171064");

        LogUtils.getConfig().setLogSwitch(false);

        // RxJava errors that reach no subscriber's error handler are only printed, replacing
        // RxJava's default global handling.
        RxJavaPlugins.setErrorHandler((throwable)-> throwable.printStackTrace());

        DeviceUtils.updateI18(app);
    }

    private void onCreateSuper() {
        super.onCreate();
    }

    private void init(){
        SharedPreUtils.init(this);
    }

    private void setupSmartRefreshLayout(){
        // These creators are static defaults picked up by each SmartRefreshLayout created
        // afterwards, so they must be set before any such layout is built.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.transparent, R.color.refresh_color);
            ClassicsHeader header = new ClassicsHeader(context);
            header.setEnableLastTime(false);
            return header;
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
           BallPulseFooter footer = new BallPulseFooter(context);
           footer.setAnimatingColor(ContextCompat.getColor(context,R.color.colorPrimary));
           return footer;
        });
    }


    @Override
    protected void attachBaseContext(Context base) {
        //保存系统选择语言
        super.attachBaseContext(MultiLanguages.attach(base));
        // Uses the raw base context, not the wrapped one, so the system's own language choice is
        // what gets saved.
        LocalManageUtil.saveSystemCurrentLanguage(base);

        // Installed here, before onCreate, so classes in secondary dex files can be loaded by the
        // startup code.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //保存系统选择语言
        LocalManageUtil.saveSystemCurrentLanguage(getApplicationContext());


    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
            isBackGround = true;

        // Under running-low memory pressure the text conversion cache is dropped.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
            TextConverter.clearCache();
    }

}
