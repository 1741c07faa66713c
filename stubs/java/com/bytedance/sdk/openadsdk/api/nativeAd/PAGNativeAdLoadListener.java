// Stand-in for the Pangle SDK's PAGNativeAdLoadListener (the SDK is not served by any registry).
// Here it declares the native load callbacks the ad library implements.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGNativeAdLoadListener {

    void onAdLoaded(PAGNativeAd ad);

    void onError(int code, String message);
}
