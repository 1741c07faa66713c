// Stand-in for the AppLovin MAX MaxNativeAdLoader (the SDK is not served by any registry).
// Here every load answers "no fill" through the listener, posted to the main looper as the
// network SDK would, unless a test has set fill: then the load hands out that ad.
package com.applovin.mediation.nativeAds;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {

    /**
     * The ad that loads hand out instead of "no fill"; null (no fill) unless a test sets it.
     */
    public static MaxAd fill;

    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView nativeAdView) {
        MaxAd ad = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) {
                listener.onNativeAdLoaded(nativeAdView, ad);
            } else {
                listener.onNativeAdLoadFailed(adUnitId, MaxError.NO_FILL);
            }
        });
    }

    public void destroy(MaxAd ad) {
        // An ad handed out here holds nothing, so there is nothing to release.
    }

    public void destroy() {
        // This loader holds nothing, so there is nothing to release.
    }
}
