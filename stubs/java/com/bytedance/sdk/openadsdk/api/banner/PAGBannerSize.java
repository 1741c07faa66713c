// Stand-in for the Pangle SDK's PAGBannerSize (the SDK is not served by any registry).
// Here it only holds the requested banner width and height.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerSize {

    private final int width;
    private final int height;

    public PAGBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
