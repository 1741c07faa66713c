/*
 * Holds one banner entry: an id, a click type and target URL, a picture URL and a title. It
 * extends the XBanner library's SimpleBannerInfo, so a banner view can display it directly.
 */
package com.garvaria.fanxing.ui.net.model;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class Banner_ extends SimpleBannerInfo {
    private int banner_id;
    private String click_type;
    private String click_url;
    private String pic_url;
    private String title;

    public int getBanner_id() {
        return banner_id;
    }

    public String getClick_type() {
        return click_type;
    }

    public String getClick_url() {
        return click_url;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getTitle() {
        return title;
    }

    /**
     * XBanner calls this method to get the image it loads, so each slide shows pic_url and not
     * click_url.
     */
    @Override
    public Object getXBannerUrl() {
        return pic_url;
    }

    public void setBanner_id(int banner_id) {
        this.banner_id = banner_id;
    }

    public void setClick_type(String click_type) {
        this.click_type = click_type;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
