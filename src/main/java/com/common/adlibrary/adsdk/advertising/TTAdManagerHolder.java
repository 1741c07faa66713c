/*
 * Initializes the PAG ad SDK with a fixed configuration and retries on failure. init starts
 * initialization only if the SDK is not already initialized. On failure, and only on Android newer
 * than 9 with enough memory according to DeviceUtils.memoryIsAvail, it posts reInitAd to a
 * main-thread handler. reInitAd retries every 30 seconds, counting attempts in reCount; success
 * resets the count and clears pending handler posts.
 */
package com.common.adlibrary.adsdk.advertising;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.common.adlibrary.R;
import com.common.adlibrary.utils.Constant_Ad;
import com.common.adlibrary.utils.DeviceUtils;

/**
 * PAG SDK 初始化，失败时重试
 */

public class TTAdManagerHolder {


    //reCount初始化次数
    private static int reCount = 0;

    /**
     * Main-looper handler shared by all retries; removeCallbacksAndMessages(null) on success drops
     * any queued retry.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * A new config is built for each attempt, using the app icon resource, the package name from
     * Constant_Ad and multi-process support.
     */
    private static synchronized PAGConfig buildConfig(String appid) {
        return new PAGConfig.Builder()

                .appId(appid)
                .appIcon(R.mipmap.app_icon)
                .setChildDirected(0)
                // coppa 是否对儿童特殊对待
                .setGDPRConsent(1)
                // gdpr 隐私保护
                .setDoNotSell(0)
                // CCPA 隐私保护
                .setPackageName(Constant_Ad.APP_PKG_NAME)
                .debugLog(false)
                .supportMultiProcess(true)
                .build();
    }


    /**
     * 初始化pag sdk 保证只执行一次
     * @param context
     * @param appid
     */
    public static synchronized void init(Context context, String appid) {
        //pag初始化 1
        if (!PAGSdk.isInitSuccess()) {
            PAGSdk.init(context, buildConfig(appid), new PAGSdk.PAGInitCallback() {
                @Override
                public void success() {
                    //pag初始化结束 回调执行成功 1.1
                    //到主线程清理
                    mHandler.removeCallbacksAndMessages(null);
                }

                @Override
                public void fail(int code, String msg) {
                    //pag初始化结束 回调执行失败 1.2
                    //系统版本不高于 Android 9 或可用内存不足时不重试
                    if (!(Build.VERSION.SDK_INT > Build.VERSION_CODES.P && DeviceUtils.memoryIsAvail(context))) {
                        return;
                    }
                    //在主线程重试
                    mHandler.post(()->{
                        //pag初始化重试 1.3
                        reInitAd(context, appid);
                    });
                }
            });
        }
    }





    /**
     * 重试初始化，最多重试有限次数
     */
    private static synchronized void reInitAd(Context context, String appid) {
        if (PAGSdk.isInitSuccess()) {
            return;
        }
        // Attempts proceed while reCount is 0 to 3; once it reaches 4, further calls return.
        if (reCount > 3) {
            return;
        }

        PAGSdk.init(context, buildConfig(appid), new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
                reCount = 0;
                //到主线程清理
                mHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void fail(int code, String msg) {
                if (reCount > 3) {
                    return;
                }
                //延迟 30秒重试
                mHandler.postDelayed(()->{
                    reInitAd(context, appid);
                    // The count is raised only after reInitAd returns, that is, after the next
                    // attempt has already been started.
                    reCount ++;
                }, 30000);
            }
        });


    }



}
