/*
 * Sets up the ad SDKs once per process and keeps the ad configuration for each position in shared
 * preferences. syncAdConfig fetches that configuration from the server, copies threshold values
 * and flags into static fields of Constant_Ad and of this class, and saves each position's data as
 * JSON under a fixed preference key. getInstance later reads one of those keys back and wraps it
 * in the matching AdPosition subclass, so it returns null until a sync has stored that key. adInit
 * reads the "pangleid" and "isCPhone" values that an earlier sync wrote.
 */
package com.common.adlibrary.adsdk.advertising;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.common.adlibrary.adsdk.advertising.position.AdPosition;
import com.common.adlibrary.adsdk.advertising.position.BannerPosition;
import com.common.adlibrary.adsdk.advertising.position.DetailNativePosition;
import com.common.adlibrary.adsdk.advertising.position.OpenFullPosition;
import com.common.adlibrary.adsdk.advertising.position.ReaderFullPosition;
import com.common.adlibrary.adsdk.advertising.position.ReaderNativePosition;
import com.common.adlibrary.adsdk.bean.AdBean;
import com.common.adlibrary.net.RemoteRepository;
import com.common.adlibrary.utils.Constant_Ad;
import com.common.adlibrary.utils.DeviceUtils;
import com.common.adlibrary.utils.NdCountEnum;
import com.common.adlibrary.utils.SPUtilByAd;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AdFactory {
    /**
     * Set from the server's isc flag and persisted, so adInit can restore it on a later start
     * before any sync completes.
     */
    public static boolean isCPhone = false;
    /**
     * Guards SDK initialization in adInit; it is cleared after the first call, so later calls only
     * reset the counters and reload isCPhone.
     */
    public static boolean isFirst = true;
    /**
     * Hold the values passed to the latest syncAdConfig call; both stay "0" until then.
     */
    private static String ncia = "0";
    private static String nsca = "0";

    public static void adInit(final Context context, String pangle) {
        // The count and show records are reset with null info on every call, including the calls
        // after the first.
        NdCountEnum.ND_COUNT_ENUM.getCount().setInfo(null, null, null);
        NdCountEnum.ND_COUNT_ENUM.getShow().setInfo(null, null, null);
        if (isFirst) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // Each thread only posts its work to the main looper, so the SDK setup itself runs on
            // the main thread after the current call returns.
            Thread pangleThread = new Thread(() -> mainHandler.post(() -> {
                try {
                    // A paid id saved by an earlier sync takes priority, and the pangle argument
                    // is only the fallback when none is stored; any exception during init is
                    // swallowed.
                    String pangleId = SPUtilByAd.getInstance(context).getString("pangleid", pangle);
                    TTAdManagerHolder.init(context, pangleId);
                } catch (Exception ignored) {
                }
            }));
            pangleThread.start();
            Thread maxThread = new Thread(() -> mainHandler.post(() -> {
                try {
                    // The privacy flags and the mediation provider are set before initializeSdk is
                    // called; the completion callback ignores the configuration it receives.
                    AppLovinPrivacySettings.setIsAgeRestrictedUser(false, context);
                    AppLovinPrivacySettings.setHasUserConsent(true, context);
                    AppLovinPrivacySettings.setDoNotSell(false, context);
                    AppLovinSdk.getInstance(context).setMediationProvider("max");
                    AppLovinSdk.initializeSdk(context, (AppLovinSdkConfiguration configuration) -> {
                    });
                } catch (Exception ignored) {
                }
            }));
            maxThread.start();
            try {
                // Runs synchronously on the caller's thread, unlike the two posted
                // initializations; any exception it throws is ignored.
                AdProtector.init(context);
            } catch (Exception ignored) {
            }
        }
        // Cleared even when an initialization above threw, so a failing first call is not retried.
        isFirst = false;
        // The current value is the default, so with nothing stored it keeps false on a fresh
        // process, or whatever syncAdConfig has already set.
        isCPhone = SPUtilByAd.getInstance(context).getBoolean("isCPhone", isCPhone);
    }

    /**
     * 获取广告位实例
     */
    public static AdPosition getInstance(Activity context, String key) {
        // Any failure yields null. An unknown key falls out of the switch, a null key makes the
        // switch throw, and a key that no sync has stored reads back as an empty string, which
        // JSONObject rejects.
        try {
            switch (key) {
                case "adjsonOpenFull":
                    return new OpenFullPosition(new JSONObject(SPUtilByAd.getInstance(context).getString("adjsonOpenFull", "")));
                // Stored by syncAdConfig from the detail_native position; adjsonBanner likewise
                // comes from reader_banner, while the other keys match their position names.
                case "adjsonBookDetail":
                    return new DetailNativePosition(new JSONObject(SPUtilByAd.getInstance(context).getString("adjsonBookDetail", "")));
                case "adjsonBanner":
                    return new BannerPosition(new JSONObject(SPUtilByAd.getInstance(context).getString("adjsonBanner", "")));
                case "adjsonReaderNative":
                    return new ReaderNativePosition(new JSONObject(SPUtilByAd.getInstance(context).getString("adjsonReaderNative", "")));
                case "adjsonReaderFull":
                    return new ReaderFullPosition(new JSONObject(SPUtilByAd.getInstance(context).getString("adjsonReaderFull", "")));
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static String getNcia() {
        return ncia;
    }

    public static String getNsca() {
        return nsca;
    }

    public static void syncAdConfig(final String baseUrl, Context context, String APP, String pkgName, String nsca, String ncia, HashMap<String, String> advers) {
        // Rejects null URLs and URLs that do not start with http before any state is changed.
        if (baseUrl == null || !baseUrl.startsWith("http")) {
            LogUtils.e("BaseUrl is incorrect." + baseUrl);
            return;
        }
        String base = baseUrl;
        // A base given without a trailing slash gets one appended; one that already ends in a
        // slash is kept as it is.
        if (!baseUrl.endsWith("/")) {
            base = baseUrl + "/";
        }
        // The parameters shadow the static fields, hence the class prefix; these values are stored
        // before the request, so they change even if the request fails.
        AdFactory.nsca = nsca;
        AdFactory.ncia = ncia;
        Constant_Ad.APP = APP;
        Constant_Ad.APP_PKG_NAME = pkgName;
        Constant_Ad.BASK_URL = base;
        String versionName = DeviceUtils.getVersionName(context);
        String channelCode = DeviceUtils.getChannelCode(context);
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the preference writes below happen there.
        RemoteRepository.getInstance().getAdJson(versionName, channelCode, nsca, ncia, advers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(AdBean bean) {
                        LogUtils.e("AdFactory:       " + new Gson().toJson(bean));
                        // Responses with any other code change nothing.
                        if (bean.getCode() == 200) {
                            if (bean.getPuni() != null) {
                                //获取到对应的数据
                                if (!bean.getPuni().isEmpty()) {
                                    // An empty list leaves every threshold unchanged.
                                    Constant_Ad.positionClicksPerHourForNotice = bean.getPuni().get(0);
                                }
                                // Each slot is filled only when the list is long enough. With
                                // three entries, the first three thresholds are set, and the
                                // other five keep their earlier values.
                                if (bean.getPuni().size() > 1) {
                                    Constant_Ad.clicksPerHourForNotice = bean.getPuni().get(1);
                                }
                                if (bean.getPuni().size() > 2) {
                                    Constant_Ad.clicksPerDayForWarn = bean.getPuni().get(2);
                                }
                                if (bean.getPuni().size() > 3) {
                                    Constant_Ad.noticesPerDayForWarn = bean.getPuni().get(3);
                                }
                                if (bean.getPuni().size() > 4) {
                                    Constant_Ad.clicksPerWeekForWarn = bean.getPuni().get(4);
                                }
                                if (bean.getPuni().size() > 5) {
                                    Constant_Ad.clicksPerTwoWeeksForWarn = bean.getPuni().get(5);
                                }
                                if (bean.getPuni().size() > 6) {
                                    Constant_Ad.noticeHours = bean.getPuni().get(6);
                                }
                                if (bean.getPuni().size() > 7) {
                                    Constant_Ad.shutdownWarnLevel = bean.getPuni().get(7);
                                }
                            }
                            // Stored so that adInit can restore the flag on a later start.
                            isCPhone = bean.isIsc();
                            SPUtilByAd.getInstance(context).putBoolean("isCPhone", isCPhone);
                            // A null or whitespace-only paid id sets paidIsNull but does not
                            // remove a previously stored pangleid, so adInit keeps using the older
                            // id.
                            if (bean.getPaid() == null || StringUtils.isEmpty(bean.getPaid().trim())) {
                                SPUtilByAd.getInstance(context).putBoolean("paidIsNull", true);
                                Constant_Ad.paidIsNull = true;
                            } else {
                                // Takes effect only on the next adInit that passes the isFirst
                                // guard, which is the next process start.
                                SPUtilByAd.getInstance(context).putString("pangleid", bean.getPaid());
                                Constant_Ad.paidIsNull = false;
                                SPUtilByAd.getInstance(context).putBoolean("paidIsNull", false);
                            }
                            List<AdBean.DataBean> data = bean.getData();
                            if (data != null && !data.isEmpty()) {
                                // When two entries share a position, the later entry's JSON
                                // overwrites the earlier one under the same key.
                                for (int i = 0; i < data.size(); i++) {
                                    String position = data.get(i).getPosition();
                                    //有广告位数据
                                    if (data.get(i).getAdunits() != null) {
                                        // Unknown positions and entries with a null or empty
                                        // adunits list are skipped, so the JSON saved by an
                                        // earlier sync stays in place rather than being erased.
                                        switch (position) {
                                            case "open_full":
                                                if (!data.get(i).getAdunits().isEmpty()) {
                                                    // The whole DataBean is serialized, and this is what
                                                    // the position constructors receive through
                                                    // getInstance.
                                                    SPUtilByAd.getInstance(context).putString("adjsonOpenFull", new Gson().toJson(data.get(i)));
                                                }
                                                break;
                                            case "detail_native":
                                                if (!data.get(i).getAdunits().isEmpty()) {
                                                    SPUtilByAd.getInstance(context).putString("adjsonBookDetail", new Gson().toJson(data.get(i)));
                                                }
                                                break;
                                            case "reader_banner":
                                                if (!data.get(i).getAdunits().isEmpty()) {
                                                    SPUtilByAd.getInstance(context).putString("adjsonBanner", new Gson().toJson(data.get(i)));
                                                }
                                                break;
                                            case "reader_native":
                                                if (!data.get(i).getAdunits().isEmpty()) {
                                                    SPUtilByAd.getInstance(context).putString("adjsonReaderNative", new Gson().toJson(data.get(i)));
                                                }
                                                break;
                                            case "reader_full":
                                                if (!data.get(i).getAdunits().isEmpty()) {
                                                    SPUtilByAd.getInstance(context).putString("adjsonReaderFull", new Gson().toJson(data.get(i)));
                                                }
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a log entry is written, so the values stored by earlier syncs
                        // remain in use.
                        LogUtils.e(" 获取广告id 失败  :  " + e);
                    }
                });
    }
}
