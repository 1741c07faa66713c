/*
 * Records the latest shown ad in the same way as NdCount, but also logs it after each accepted
 * update. toString groups the ad type into a tag.
 */
package com.common.adlibrary.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.blankj.utilcode.util.LogUtils;

public class NdShow {
    private String adNetworkName;
    private String adType;
    private long timeMillis; //display_time: 发生unix时间
    private MaxAd maxAd;

//开共3个广告位
//Interstitial,OpenAd,RewardAd；
//    弹窗：Interstitial
//            APP 启动类：OpenAd
//            激励类：RewardAd

    public void printMaxToString() {
        if (maxAd != null)
            LogUtils.d(maxAd.toString());

        // Runs even when maxAd is null, so the record itself is always logged.
        LogUtils.d(this.toString());
    }

    public void setInfo(MaxAd maxAd, String adNetworkName, String adType) {
        this.maxAd = maxAd;
        if (TextUtils.isEmpty(adNetworkName))
            return;

        this.adNetworkName = adNetworkName;
        this.adType = adType;
        if (this.maxAd != null) {
            final String maxAdNetworkName = this.maxAd.getNetworkName();
            if (!TextUtils.isEmpty(maxAdNetworkName)) {
                this.adNetworkName = maxAdNetworkName;
            }
        }
        timeMillis = System.currentTimeMillis();
        toString().trim();
        // Reached only when the passed name is non-empty, so an update that returns early logs
        // nothing.
        printMaxToString();
    }

    @NonNull
    @Override
    public String toString() {
        String adTag = "";
        // Matching ignores case. Interstitial, OpenAd and RewardAd give FullAd, Banner and Native
        // map to themselves, and any other type or a null type leaves the tag empty.
        if ("Interstitial".equalsIgnoreCase(adType) || "OpenAd".equalsIgnoreCase(adType)
                || "RewardAd".equalsIgnoreCase(adType)) {
            adTag = "FullAd";
        } else {
            if ("Banner".equalsIgnoreCase(adType))
                adTag = "Banner";
            else if ("Native".equalsIgnoreCase(adType))
                adTag = "Native";
        }
        return "NdShow{" +
                "adTag=" + adTag +
                ", adType=" + adType +
                ", adNetworkName=" + adNetworkName +
                ", timeMillis=" + timeMillis +
                '}';
    }
}
