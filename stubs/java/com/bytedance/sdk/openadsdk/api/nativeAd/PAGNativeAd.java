// Stand-in for the Pangle SDK's PAGNativeAd (the SDK is not served by any registry).
// Here every load answers "no fill" through the listener's onError, posted to the main looper as
// the network SDK would; no native ad is ever handed out, so the instance side stays abstract.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class PAGNativeAd {

    public static void loadAd(String adUnitId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(20001, "no fill"));
    }

    public abstract PAGNativeAdData getNativeAdData();

    public abstract void registerViewForInteraction(ViewGroup container, List<View> creativeViews,
            List<View> clickViews, View dislikeView, PAGNativeAdInteractionListener listener);
}
