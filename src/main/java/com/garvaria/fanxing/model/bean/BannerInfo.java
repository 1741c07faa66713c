/*
 * Wraps a single URL string as an XBanner SimpleBannerInfo entry.
 */
package com.garvaria.fanxing.model.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class BannerInfo extends SimpleBannerInfo {

    private String mUrl;

    public BannerInfo(String url) {
        mUrl = url;
    }

    /**
     * Returns the stored URL unchanged.
     */
    @Override
    public String getXBannerUrl() {
        return mUrl;
    }
}
