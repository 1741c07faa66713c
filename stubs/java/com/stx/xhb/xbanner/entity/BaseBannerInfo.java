// Stand-in for XBanner's BaseBannerInfo (com.stx.xhb.xbanner, not served by any registry).
// Here it is the page model XBanner takes: the image source and an optional title.
package com.stx.xhb.xbanner.entity;

public interface BaseBannerInfo {

    Object getXBannerUrl();

    String getXBannerTitle();
}
