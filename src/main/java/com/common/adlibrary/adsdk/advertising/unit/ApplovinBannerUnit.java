/*
 * Shows an AppLovin MaxAdView banner inside a host that must be a FrameLayout, because the host is
 * cast without a check. adLoad destroys any previous view, builds a new one for adid1 and starts
 * loading. The first successful load attaches the view at once, tells the position that it loaded
 * and passes it the keep time. After that, the local hasShown flag makes later load and failure
 * callbacks for the view do nothing. A failure before display destroys the view, empties the host
 * and reports the error to the position. Each click is logged. Depending on the unit's settings, a
 * click may also be counted, may clear the banner, or may restart the app.
 */
package com.common.adlibrary.adsdk.advertising.unit;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.common.adlibrary.adsdk.advertising.AdProtector;
import com.common.adlibrary.adsdk.advertising.position.AdPosition;
import com.common.adlibrary.utils.NdCountEnum;
import com.safedk.android.internal.special.SpecialsBridge;

public class ApplovinBannerUnit extends AdUnit {

    private MaxAdView adView = null;
    /**
     * Passed to the position through setBannerKeepTime on each first successful load; setKeepTime
     * changes it for later loads.
     */
    private int bannerKeepTime = 65;
    /**
     * Local display guard, separate from the base hasAdShown. adLoad resets it, and the first
     * loaded view or adShow with a view sets it.
     */
    private boolean hasShown = false;

    public ApplovinBannerUnit(AdPosition pos, String adid1, String _adid2, String _adid3) {

        super(pos, adid1, _adid2, _adid3);
    }

    private void loadBanner(Activity activity, View adHost, String adId) {

        {
            // A fresh view is built for every load; adLoad has already destroyed the previous one
            // through clear.
            adView = new MaxAdView(adId, activity);
            adView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            adView.setBackgroundColor(Color.BLACK);
            adView.setGravity(Gravity.CENTER);

            adView.setExtraParameter("disable_precache", "true");

            adView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdExpanded(MaxAd maxAd) {
                    getPosition().getAdPositionCode();
                    getPosition().getAdUnitIndex();

                }

                @Override
                public void onAdCollapsed(MaxAd maxAd) {

                }

                @Override
                public void onAdLoaded(MaxAd ad) {
                    // Any onAdLoaded that arrives after this view has been displayed is ignored,
                    // so the view is not re-attached and the position is not notified again.
                    if (hasShown) {
                        return;
                    }
                    // A null ad is reported as an error through onAdError, without the view
                    // teardown that loadErrorCallback performs.
                    if (ad == null) {
                        onAdError("");
                        return;
                    }

                    NdCountEnum.ND_COUNT_ENUM.getCount().setInfo(ad, "Applovin", "Banner");

                    // Order matters here: adShow attaches the view and sets hasAdShown, then the
                    // position learns of the load. As a result, isReadyToShow is already false
                    // when the position is notified.
                    hasShown = true;
                    ApplovinBannerUnit.this.adShow(activity, adHost);
                    ApplovinBannerUnit.super.onAdLoaded();
                    ApplovinBannerUnit.super.setBannerKeepTime(bannerKeepTime);
                    getPosition().getAdPositionCode();
                    getPosition().getAdUnitIndex();
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {


                    // Load and display failures share the same teardown and error report.
                    loadErrorCallback(error, adHost);
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    loadErrorCallback(error, adHost);
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                    NdCountEnum.ND_COUNT_ENUM.getShow().setInfo(ad, "Applovin", "Banner");
                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                    // Every click is logged, whatever the recording and removal settings are.
                    AdProtector.sendClickLog(
                            activity,
                            getPosition().getImpId(),
                            ADTYPE_BANNER,
                            AdUnit.ADNETWORK_APPLOVIN,
                            ApplovinBannerUnit.this.getPosition().getAdPositionCode(),
                            getAdid1());

                    if (isWillRecordClick()) {//是否需要记录点击次数
                        AdProtector.addClickRecord(activity, ApplovinBannerUnit.this.getPosition().getImpId(),
                                ADTYPE_BANNER,
                                AdUnit.ADNETWORK_APPLOVIN,
                                ApplovinBannerUnit.this.getPosition().getAdPositionCode());
                    }

                    // The banner is cleared only when the punishment period is active and the unit
                    // opted in with setWillRemove.
                    if (AdProtector.isPunishing()
                            && isWillRemove()
                    ) {//如果该广告位不允许在惩罚时间播放，则立即清除
                        clear(adHost);
                    }

                    // When the click limit is exceeded, all activities are finished, an alarm set
                    // for the current time launches the app again, and the process exits.
                    if (AdProtector.checkShutdown(
                            activity,
                            ApplovinBannerUnit.this.getPosition().getImpId(),
                            ADTYPE_BANNER,
                            ApplovinBannerUnit.this.getClickShutdown())) {
                        activity.finishAffinity();
                        Intent launchIntent = activity.getBaseContext().getPackageManager()
                                .getLaunchIntentForPackage(activity.getBaseContext().getPackageName());

                        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, launchIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                        AlarmManager mgr = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis(), pendingIntent);
                        System.exit(0);
                    }
                }
            });
        }
        adView.loadAd();
    }


    /**
     * Does nothing once the banner has been shown. Otherwise it empties the host, destroys the
     * view and reports the error. The two try blocks make sure that a failed teardown still
     * reaches onAdError.
     */
    private void loadErrorCallback(MaxError error, View adHost) {
        if (hasShown) {
            return;
        }
        getPosition().getAdPositionCode();
        getPosition().getAdUnitIndex();
        try {
            if (adHost != null) {

                {
                    ((FrameLayout) adHost).removeAllViews();
                }
            }
            if (adView != null) {


                {
                    SpecialsBridge.maxAdViewDestroy(adView);
                }
                adView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            super.onAdError("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void adLoad(Activity activity, View adHost) {
        // Order: base flags are reset, the old view is destroyed and the host emptied, hasShown is
        // reset, and only then is the new view built.
        super.adLoad(activity, adHost);

        this.clear(adHost);
        hasShown = false;
        this.loadBanner(activity, adHost, this.getAdid1());
    }

    @Override
    public void adShow(Activity activity, View adHost) {
        super.adShow(activity, adHost);

        // Attaching needs both a host and a view; without them the base hasAdShown is still set by
        // the super call, but nothing is added.
        if (null != adHost && null != adView) {
            hasShown = true;
            ((FrameLayout) adHost).removeAllViews();
            ((FrameLayout) adHost).addView(adView);
        }
    }

    @Override
    public void clear(View adHost) {
        // Destroys the view before emptying the host; any exception is printed and swallowed, so
        // clear never throws.
        try {
            super.clear(adHost);

            if (null != adView) {

                {
                    SpecialsBridge.maxAdViewDestroy(adView);
                }
                adView = null;
            }

            if (null != adHost) {

                {
                    ((FrameLayout) adHost).removeAllViews();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isReadyToShow() {
        // True only when the load has finished, the ad has not been shown and a view exists.
        return isAdLoaded() && !hasAdShown() && adView != null;
    }

    @Override
    public void onAdError(String errMsg) {
        super.onAdError(errMsg);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    /**
     * Read only in the next successful onAdLoaded, so it affects later loads, not a banner already
     * shown.
     */
    public void setKeepTime(int time) {
        bannerKeepTime = time;
    }


    @Override
    public String getName() {
        // Gives "AppLovin reader_banner".
        return AdUnit.ADNETWORK_APPLOVIN + " " + AdUnit.POS_BANNER;
    }


}
