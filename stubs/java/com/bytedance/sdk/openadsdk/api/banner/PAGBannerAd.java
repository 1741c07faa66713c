// Stand-in for the Pangle SDK's PAGBannerAd (the SDK is not served by any registry).
// Here every load answers "no fill" through the listener's onError, posted to the main looper as
// the network SDK would; no banner is ever handed out, so the instance side stays abstract.
package com.bytedance.sdk.openadsdk.api.banner;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class PAGBannerAd {

    public static void loadAd(String adUnitId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(20001, "no fill"));
    }

    public abstract void setAdInteractionListener(PAGBannerAdInteractionListener listener);

    public abstract View getBannerView();

    public abstract void destroy();
}
