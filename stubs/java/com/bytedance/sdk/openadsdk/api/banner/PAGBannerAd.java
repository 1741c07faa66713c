// Stand-in for the Pangle SDK's PAGBannerAd (the SDK is not served by any registry).
// Here every load answers "no fill" through the listener's onError, posted to the main looper as
// the network SDK would, unless a test has set fill: then the load hands out that banner.
package com.bytedance.sdk.openadsdk.api.banner;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class PAGBannerAd {

    /**
     * The banner that loads hand out instead of "no fill"; null (no fill) unless a test sets it.
     */
    public static PAGBannerAd fill;

    public static void loadAd(String adUnitId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        PAGBannerAd ad = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) {
                listener.onAdLoaded(ad);
            } else {
                listener.onError(20001, "no fill");
            }
        });
    }

    public abstract void setAdInteractionListener(PAGBannerAdInteractionListener listener);

    public abstract View getBannerView();

    public abstract void destroy();
}
