// Stand-in for the Pangle SDK's PAGBannerRequest (the SDK is not served by any registry).
// Here it only holds the requested banner size.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerRequest {

    private final PAGBannerSize adSize;

    public PAGBannerRequest(PAGBannerSize adSize) {
        this.adSize = adSize;
    }
}
