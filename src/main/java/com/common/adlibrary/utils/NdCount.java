/*
 * Holds the latest ad record. setInfo stores a MaxAd, a network name, an ad type and a timestamp,
 * and toString and printMaxToString render them for logging.
 */
package com.common.adlibrary.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.blankj.utilcode.util.LogUtils;

public class NdCount {
    private String adNetworkName;
    private String adType;
    private long timeMillis; //display_time: 发生unix时间
    private MaxAd maxAd;

    public void printMaxToString() {
        if (maxAd == null)
            return;
        LogUtils.d(maxAd.toString());
    }

    public void setInfo(MaxAd maxAd, String adNetworkName, String adType) {
        this.maxAd = maxAd;
        // The MaxAd is stored before this check, so an empty name keeps the earlier name, type and
        // time beside the new ad.
        if (TextUtils.isEmpty(adNetworkName))
            return;

        this.adNetworkName = adNetworkName;
        this.adType = adType;
        // A non-empty network name from the MaxAd overrides the name passed in.
        if (this.maxAd != null) {
            final String maxAdNetworkName = this.maxAd.getNetworkName();
            if (!TextUtils.isEmpty(maxAdNetworkName)) {
                this.adNetworkName = maxAdNetworkName;
            }
        }
        timeMillis = System.currentTimeMillis();
        toString().trim();
    }

    @NonNull
    @Override
    public String toString() {
        return "NdCount{" +
                "adNetworkName=" + adNetworkName +
                ", adType=" + adType +
                ", timeMillis=" + timeMillis +
                '}';
    }
}
