// Stand-in for the AppLovin MAX MaxNativeAdLoader (the SDK is not served by any registry).
// Here every load answers "no fill" through the listener, posted to the main looper as the
// network SDK would; no native ad is ever handed out.
package com.applovin.mediation.nativeAds;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {

    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView nativeAdView) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoadFailed(adUnitId, MaxError.NO_FILL));
    }

    public void destroy(MaxAd ad) {
        // This loader never hands out an ad, so there is nothing to release.
    }
}
