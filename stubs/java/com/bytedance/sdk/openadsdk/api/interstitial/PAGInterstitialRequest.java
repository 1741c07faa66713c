// Stand-in for the Pangle SDK's PAGInterstitialRequest (the SDK is not served by any registry).
// Here it carries nothing.
package com.bytedance.sdk.openadsdk.api.interstitial;

public class PAGInterstitialRequest {
}
