// Stand-in for XBanner's SimpleBannerInfo (com.stx.xhb.xbanner, not served by any registry).
// Here it is the base of the app's banner models, which only supply the image source.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
