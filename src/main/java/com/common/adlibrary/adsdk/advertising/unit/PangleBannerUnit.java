/*
 * Loads a Pangle banner ad into a FrameLayout container. adLoad clears the container and the
 * previous banner, resets hasShown, builds the request and calls loadExpressAd. The load listener
 * stores the ad in mTTAd and passes it to bindAdListener, which attaches the banner view and
 * reports loaded. Load errors and render failures empty the container, destroy mTTAd and report an
 * error. Clicks are logged and recorded through AdProtector.
 */
package com.common.adlibrary.adsdk.advertising.unit;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.common.adlibrary.adsdk.advertising.AdProtector;
import com.common.adlibrary.adsdk.advertising.position.AdPosition;
import com.common.adlibrary.utils.NdCountEnum;

/**
 * Pangle banner. A 360x60 banner is loaded, and its view is attached by running onAdShowed once
 * the listener is bound. hasShown keeps it from being attached twice within one load, and adLoad
 * resets it. startTime is used only to log the time to a failed render.
 */
public class PangleBannerUnit extends AdUnit{

    /**
     * Banner from the latest successful load. It is destroyed by clear, by load errors and by
     * render failures.
     */
    private PAGBannerAd mTTAd;
    private PAGBannerRequest bannerRequest;
    /**
     * Value passed to setBannerKeepTime each time a banner is attached. setKeepTime changes it.
     */
    private int bannerKeepTime = 65;
    private boolean hasShown = false;
    private long startTime = 0;

    public PangleBannerUnit(AdPosition adPosition, String adid1, String adid2, String adid3) {
        super(adPosition, adid1, adid2, adid3);
    }

    /**
     * A null ad empties the container, destroys the previous banner and reports an error.
     * Otherwise the interaction listener is bound and the banner attached.
     */
    private void bindAdListener(Activity activity,PAGBannerAd ad, View container) {
        if (ad == null) {
            try {
                if (container instanceof FrameLayout) {
                    FrameLayout adContent = (FrameLayout) container;
                    adContent.removeAllViews();
                }
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                onAdError("");
            } catch (Exception e){
                e.printStackTrace();
            }
            return;
        }

        PAGBannerAdInteractionListener listener = new PAGBannerAdInteractionListener() {

            @Override
            public void onAdShowed() {
                View adView = ad.getBannerView();
                // A missing banner view is a render failure. The time since the load is logged.
                // Unless a banner was already attached, the container is emptied, a show without
                // an ad is counted, and the held banner, if any, is destroyed and an error
                // reported.
                if (adView == null){
                    String message = "ExpressViewrender fail:" + (System.currentTimeMillis() - startTime);
                    LogUtils.e(message);
                    if (hasShown) {
                        return;
                    }
                    String positionCode = getPosition().getAdPositionCode();
                    int adUnitIndex = getPosition().getAdUnitIndex();
                    try {
                        if (container != null) {
                            FrameLayout adContent = (FrameLayout) container;
                            adContent.removeAllViews();
                        }
                        NdCountEnum.ND_COUNT_ENUM.getShow().setInfo(null, "Pangle", "Banner");
                        if (mTTAd != null) {
                            mTTAd.destroy();
                            onAdError("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // Second and later calls, including the SDK's own, stop here, so the view is added
                // only once per load.
                if (hasShown) {
                    return;
                }
                hasShown = true;
                // Loaded is reported here, once a view exists.
                onAdLoaded();
                setBannerKeepTime(bannerKeepTime);
                String positionCode = getPosition().getAdPositionCode();
                int adUnitIndex = getPosition().getAdUnitIndex();

                // The cast assumes a FrameLayout container, as the other paths do.
                FrameLayout adContent = (FrameLayout) container;
                adContent.removeAllViews();
                adContent.addView(adView);
                String adPositionCode = getPosition().getAdPositionCode();
                int adUnitIndex1 = getPosition().getAdUnitIndex();
                hasShown = true;
                // adShow is called with null arguments, so it runs the base adShow and returns at
                // its null-container check. The container that now holds the banner is not
                // emptied.
                adShow(null, null);

            }

            @Override
            public void onAdClicked() {
                AdProtector.sendClickLog(activity, getPosition().getImpId(), "BannerAd", "Pangle", getPosition().getAdPositionCode(), PangleBannerUnit.super.getAdid1());

                if (PangleBannerUnit.super.isWillRecordClick()) {
                    AdProtector.addClickRecord(activity, getPosition().getImpId(), "BannerAd", "Pangle", getPosition().getAdPositionCode());
                }

                //启动了禁止点击，并且达到一定限制，就直接删除view
                if (AdProtector.isPunishing() && PangleBannerUnit.super.isWillRemove()) {
                    // clear receives the banner view as its container. It destroys mTTAd and then
                    // tries to empty that view, and any exception it raises is printed.
                    clear(ad.getBannerView());
                }
            }

            @Override
            public void onAdDismissed() {}
        };
        ad.setAdInteractionListener(listener);
        // The SDK calls onAdShowed only for a banner already on screen, so it is run here to attach
        // the banner; the SDK's own call then returns at hasShown.
        listener.onAdShowed();
    }

    private void loadExpressAd(Activity activity,String adId, View container) {
        // The container is emptied before the request, so an old banner is not left on screen
        // while the new one loads.
        if (container instanceof FrameLayout) {
            FrameLayout adContent = (FrameLayout) container;
            adContent.removeAllViews();
        }

        PAGBannerAd.loadAd(adId, bannerRequest, new PAGBannerAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                String positionCode = getPosition().getAdPositionCode();
                int adUnitIndex = getPosition().getAdUnitIndex();
                try {
                    FrameLayout adContent = (FrameLayout) container;
                    adContent.removeAllViews();
                    if (mTTAd != null) {
                        mTTAd.destroy();
                    }
                    onAdError("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded(PAGBannerAd ad) {
                // A null ad is ignored without an error report.
                if (ad == null) {
                    return;
                }
                // Count recorded without the ad object. startTime is set before binding, so render
                // timing starts here.
                NdCountEnum.ND_COUNT_ENUM.getCount().setInfo(null, "Pangle", "Banner");
                mTTAd = ad;
                startTime = System.currentTimeMillis();
                bindAdListener(activity,mTTAd, container);
            }
        });
    }

    @Override
    public void adLoad(Activity context, View adContainer) {
        super.adLoad(context, adContainer);
        clear(adContainer);
        // Reset after clear so that the next banner can be attached in onAdShowed.
        hasShown = false;

        // Banner size of 360 by 60 sent with the request.
        PAGBannerSize bannerSize =new PAGBannerSize(360,60);
        bannerRequest=new PAGBannerRequest(bannerSize);
        loadExpressAd(context, super.getAdid1(), adContainer);
    }

    @Override
    public void adShow(Activity context, View adContainer) {
        // The base adShow runs before the null checks, so calls with a null container, such as the
        // one from onAdShowed, still reach it.
        super.adShow(context, adContainer);
        if (adContainer == null) {
            return;
        }

        if (mTTAd == null){
            return;
        }

        // With both a container and a banner, hasShown is set and the container emptied. The
        // banner itself is attached only in onAdShowed.
        hasShown = true;
        FrameLayout adContent = (FrameLayout) adContainer;
        adContent.removeAllViews();

    }

    @Override
    public void clear(View adContainer) {
        try {
            super.clear(adContainer);
            // Destroys the banner first, then empties a non-null container.
            if (mTTAd != null) {
                mTTAd.destroy();
            }
            if (adContainer != null) {
                FrameLayout adContent = (FrameLayout) adContainer;
                adContent.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isReadyToShow() {
        // Ready when the base class reports loaded and not yet shown, and a banner has been
        // loaded.
        return super.isAdLoaded() && !super.hasAdShown() && mTTAd != null;
    }

    @Override
    public void onAdError(String name) {
        super.onAdError(name);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    /**
     * Takes effect when the next banner is attached.
     */
    public void setKeepTime(int bannerKeepTime) {
        this.bannerKeepTime = bannerKeepTime;
    }

    @Override
    public String getName() {
        return "Pangle reader_banner";
    }
}
