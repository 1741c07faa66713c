// Stand-in for the Pangle SDK's PAGNativeAdData (the SDK is not served by any registry).
// Here no native ad is ever loaded, so nothing implements it; it only carries the members the ad
// library reads.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;

public interface PAGNativeAdData {

    View getAdLogoView();

    String getTitle();

    String getDescription();

    String getButtonText();

    PAGImageItem getIcon();

    View getMediaView();
}
