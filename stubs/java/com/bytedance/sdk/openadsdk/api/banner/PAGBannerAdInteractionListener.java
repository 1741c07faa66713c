// Stand-in for the Pangle SDK's PAGBannerAdInteractionListener (the SDK is not served by any
// registry). Here it declares the banner interaction callbacks the ad library implements.
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdInteractionListener {

    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
