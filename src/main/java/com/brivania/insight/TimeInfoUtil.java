/*
 * Records the default time zone ID, the default locale's language and country, and three
 * boot-relative clock readings in an MUIData.
 */
package com.brivania.insight;

import android.os.SystemClock;

import com.brivania.insight.model.MUIData;

import java.util.Locale;
import java.util.TimeZone;

public class TimeInfoUtil {

    public static TimeInfoUtil timeInfoUtil = new TimeInfoUtil();

    /**
     * 获取时间
     *
     */

    public void getTimeInfo(MUIData mbuiData) {
        mbuiData.TimeZone = TimeZone.getDefault().getID();
        mbuiData.language = Locale.getDefault().getLanguage();
        mbuiData.country = Locale.getDefault().getCountry();
        // elapsedRealtime counts deep sleep and uptimeMillis does not, so the first can exceed the
        // second. The three values are read one after another and may differ by the time between
        // the calls.
        mbuiData.elapsedRealtime = SystemClock.elapsedRealtime();
        mbuiData.uptimeMillis = SystemClock.uptimeMillis();
        mbuiData.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
    }


}
