/*
 * Loads an AppLovin MAX native ad into a custom layout and places it in a FrameLayout container.
 * adLoad empties the container, resets isload and calls loadNativeAd, which builds a fresh view
 * and loader and starts the request. The listener counts the load, calls onAdLoaded and, for
 * positions flagged for immediate display, calls adShow. adShow adds the prepared nativeAdView at
 * 250 dp height and shows the container only when isload is true. Clicks are logged through
 * AdProtector. AdProtector can also clear the ad, or make the app finish its activities, schedule
 * its own relaunch and exit.
 */
package com.common.adlibrary.adsdk.advertising.unit;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.common.adlibrary.R;
import com.common.adlibrary.adsdk.advertising.AdProtector;
import com.common.adlibrary.adsdk.advertising.position.AdPosition;
import com.common.adlibrary.utils.NdCountEnum;

public class ApplovinNativeUnit extends AdUnit {

    /**
     * Ad most recently delivered by the loader. It is kept so that the next load, a failure or
     * clear can pass it back to the loader's destroy.
     */
    private MaxAd nativeAd;
    private MaxNativeAdLoader nativeAdLoader;
    private MaxNativeAdView nativeAdView;
    /**
     * Set to true only by a successful load and reset by adLoad or a failed load. adShow uses it
     * to choose between VISIBLE and GONE.
     */
    private boolean isload = false;

    public ApplovinNativeUnit(AdPosition adPosition, String adid1, String adid2, String adid3) {
        super(adPosition, adid1, adid2, adid3);
    }

    /**
     * A new loader and view are created on every call, after the previous loader is destroyed. The
     * callbacks read the fields, so a callback arriving after a newer call acts on the newest
     * loader and view.
     */
    private void loadNativeAd(Activity context, View adContainer, String adUnitId) {
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
            nativeAdLoader = null;
        }
        if (nativeAdView != null) {
            nativeAdView = null;
        }

        // The binder maps the SDK's asset slots (title, body, advertiser, icon, media, options,
        // call-to-action) to views in the custom layout. The loader fills these views in
        // nativeAdView when it renders.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.native_custom_ad_view)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view).setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view).setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.ad_options_view).setCallToActionButtonId(R.id.cta_button).build();
        nativeAdView = new MaxNativeAdView(binder, context);
        nativeAdLoader = new MaxNativeAdLoader(adUnitId, context);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdClicked(MaxAd ad) {
                // Every click is logged. Whether it is also recorded toward the click limits
                // depends on isWillRecordClick.
                AdProtector.sendClickLog(context, getPosition().getImpId(), "Native", "AppLovin", getPosition().getAdPositionCode(), ApplovinNativeUnit.super.getAdid1());

                if (ApplovinNativeUnit.super.isWillRecordClick()) {
                    AdProtector.addClickRecord(context, getPosition().getImpId(), "Native", "AppLovin", getPosition().getAdPositionCode());
                }

                // The ad is cleared only when AdProtector reports a punishing state and this unit
                // is set to remove.
                if (AdProtector.isPunishing() && ApplovinNativeUnit.super.isWillRemove()) {
                    clear(nativeAdView);
                }

                // When the shutdown check passes, every activity in the task is finished. A
                // one-shot immutable PendingIntent for the app's launch intent is set on an RTC
                // alarm at the current time, and the process exits, so the app starts again from
                // its launcher activity.
                if (AdProtector.checkShutdown(context, getPosition().getImpId(), "Native", ApplovinNativeUnit.super.getClickShutdown())) {
                    context.finishAffinity();
                    Intent mStartActivity = context.getBaseContext().getPackageManager().getLaunchIntentForPackage(context.getBaseContext().getPackageName());
                    PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, mStartActivity, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis(), mPendingIntent);
                    System.exit(0);
                }
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                isload = false;
                String positionCode = getPosition().getAdPositionCode();
                int adUnitIndex = getPosition().getAdUnitIndex();
                try {
                    // On failure the previous ad goes back to the loader and the loader reference
                    // is dropped, so adShow and isReadyToShow see no loader. The container is
                    // emptied and, for the reader_native position, hidden. Any exception is
                    // printed and the error is still reported.
                    if (nativeAdLoader != null) {
                        if (nativeAd != null) {
                            nativeAdLoader.destroy(nativeAd);
                            nativeAd = null;
                        }
                        nativeAdLoader = null;
                        if (adContainer != null) {
                            FrameLayout adContent = (FrameLayout) adContainer;
                            adContent.removeAllViews();
                            if (getPosition().getAdPositionCode().equals("reader_native")) {
                                adContainer.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onAdError("");
            }

            @Override
            public void onNativeAdLoaded(MaxNativeAdView adView, MaxAd maxAd) {
                // A callback without a view or an ad is treated as a failure.
                if (adView == null || maxAd == null) {
                    onAdError("");
                    return;
                }

                // The ad from an earlier load on this loader is destroyed before it is replaced,
                // so only one ad is held at a time.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }
                nativeAd = maxAd;
                isload = true;
                String positionCode = getPosition().getAdPositionCode();
                int adUnitIndex = getPosition().getAdUnitIndex();
                NdCountEnum.ND_COUNT_ENUM.getCount().setInfo(maxAd, "Applovin", "Native");
                onAdLoaded();
                // For positions flagged for immediate display the ad is shown at once. Otherwise a
                // later adShow call attaches the view.
                if (ApplovinNativeUnit.super.isImmediatelyShow()) {
                    isload = true;
                    adShow(context, adContainer);
                }
            }
        });
        // The request renders into nativeAdView, the same view that adShow later attaches.
        nativeAdLoader.loadAd(nativeAdView);
    }

    @Override
    public void adLoad(Activity context, View adContainer) {
        super.adLoad(context, adContainer);
        // The container is cleared before each load. The reader_native position stays hidden until
        // adShow makes it visible.
        clear(adContainer);
        if (getPosition().getAdPositionCode().equals("reader_native")) {
            adContainer.setVisibility(View.GONE);
        }
        isload = false;
        loadNativeAd(context, adContainer, super.getAdid1());
    }

    @Override
    public void adShow(Activity context, View adContainer) {
        // Returns early once the base class reports the ad as shown. A missing loader or view (for
        // example after a failed load) or a null container ends the call after the base adShow has
        // run.
        if (hasAdShown()) {
            return;
        }
        super.adShow(context, adContainer);
        if (nativeAdLoader == null || nativeAdView == null) {
            return;
        }
        if (adContainer == null) {
            return;
        }
        //展示广告
        NdCountEnum.ND_COUNT_ENUM.getShow().setInfo(nativeAd, "Applovin", "Native");
        FrameLayout adContent = (FrameLayout) adContainer;
        adContent.removeAllViews();
        // The view is 250 dp tall, worked out as 250 times the system display density. For
        // example, a density of 2.0 gives 500 px.
        adContainer.setBackgroundColor(context.getResources().getColor(R.color.yellow_hot_word));
        adContent.addView(nativeAdView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (250 * Resources.getSystem().getDisplayMetrics().density)));
        adContainer.setVisibility(isload ? View.VISIBLE : View.GONE);
    }

    @Override
    public void clear(View adContainer) {
        try {
            super.clear(adContainer);
            // Only the current ad is destroyed here. The loader and view references are left as
            // they are.
            if (nativeAd != null) {
                nativeAdLoader.destroy(nativeAd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isReadyToShow() {
        // Ready only when the base class reports loaded and not yet shown, and the loader, ad and
        // view all exist.
        return super.isAdLoaded() && !super.hasAdShown() && nativeAdLoader != null && nativeAd != null && nativeAdView != null;
    }

    @Override
    public void onAdError(String name) {
        super.onAdError(name);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public String getName() {
        return "AppLovin Native";
    }
}
