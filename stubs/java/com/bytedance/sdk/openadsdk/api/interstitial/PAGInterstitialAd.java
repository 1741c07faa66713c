// Stand-in for the Pangle SDK's PAGInterstitialAd (the SDK is not served by any registry).
// Here every load answers "no fill" through the listener's onError, posted to the main looper as
// the network SDK would; no interstitial is ever handed out, so the instance side stays abstract.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class PAGInterstitialAd {

    public static void loadAd(String adUnitId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(20001, "no fill"));
    }

    public abstract void setAdInteractionListener(PAGInterstitialAdInteractionListener listener);

    public abstract void show(Activity activity);
}
