// Stand-in for the Pangle SDK's PAGImageItem (the SDK is not served by any registry).
// Here no native ad is ever loaded, so nothing implements it; it only carries the member the ad
// library reads.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGImageItem {

    String getImageUrl();
}
