// Stand-in for the Pangle SDK's PAGInterstitialAdInteractionListener (the SDK is not served by
// any registry). Here it declares the interstitial interaction callbacks the ad library
// implements.
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdInteractionListener {

    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
