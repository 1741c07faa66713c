// Stand-in for the Pangle SDK's PAGNativeAdInteractionListener (the SDK is not served by any
// registry). Here it declares the native interaction callbacks the ad library implements.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGNativeAdInteractionListener {

    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
