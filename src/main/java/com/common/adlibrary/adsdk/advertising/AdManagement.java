/*
 * Remembers the time of the last load failure for each ad id, and lets callers hold back reloads
 * until a given number of seconds has passed since that failure.
 */
package com.common.adlibrary.adsdk.advertising;

import com.blankj.utilcode.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AdManagement {

    private static final Map<String, Long> failedToLoadMap = new HashMap<>(100);

    /**
     * 广告加载失败回调调用
     */
    public static void adFailedToLoad(String adId) {
        if (StringUtils.isEmpty(adId)) return;
        long now = System.currentTimeMillis();
        //当前时间
        failedToLoadMap.put(adId, now);
    }

    /**
     * An id with no recorded failure is always allowed. After a failure with inSec 30, loading is
     * allowed again once 30000 ms have passed.
     */
    public static boolean isAllowToAdLoad(String adId, int inSec) {
        Long failedTime = failedToLoadMap.get(adId);
        if (failedTime == null) {
            return true;
        }
        long now = System.currentTimeMillis();
        long timeSpentInMillis = now - failedTime;
        return timeSpentInMillis >= ((long) inSec * 1000);
    }
}
