/*
 * Single-method callback that receives the int position of a clicked banner.
 */
package com.garvaria.fanxing.myview.listener;


public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
