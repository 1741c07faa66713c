// Stand-in for the Pangle SDK's PAGBannerAdLoadListener (the SDK is not served by any registry).
// Here it declares the banner load callbacks the ad library implements.
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdLoadListener {

    void onAdLoaded(PAGBannerAd ad);

    void onError(int code, String message);
}
