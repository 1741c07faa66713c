// Stand-in for the Pangle SDK's PAGInterstitialAdLoadListener (the SDK is not served by any
// registry). Here it declares the interstitial load callbacks the ad library implements.
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdLoadListener {

    void onAdLoaded(PAGInterstitialAd ad);

    void onError(int code, String message);
}
