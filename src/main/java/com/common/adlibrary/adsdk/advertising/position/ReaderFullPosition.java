/*
 * Holds loaded units for an explicit show and throttles loading. A new load is accepted only after
 * 3 minutes since the previous accepted call, or 3 seconds when AdFactory.isCPhone is set.
 */
package com.common.adlibrary.adsdk.advertising.position;

import android.app.Activity;
import android.view.View;

import com.common.adlibrary.adsdk.advertising.AdFactory;
import com.common.adlibrary.adsdk.advertising.unit.MyInterstitialUnit;

import org.json.JSONObject;

public class ReaderFullPosition extends AdPosition {

    private static final long MIN_WAITTING_TIME = 3 * 60L * 1000L;
    private static final long MIN_WAITTING_TIME2 = 3L * 1000L;
    private static final int AD_KEEP_TIME = 15 * 1000;

    private long lastAdLoadTime = 0;

    public ReaderFullPosition(JSONObject o) {
        super(o);
        super.setImmediatelyShow(false);

        MyInterstitialUnit punishInterstitialUnit = new MyInterstitialUnit();
        punishInterstitialUnit.setAdKeepTime(5);
    }


    @Override
    public void adLoad(Activity a, View v) {
        long time = System.currentTimeMillis();
        long minWaitTime = AdFactory.isCPhone ? MIN_WAITTING_TIME2 : MIN_WAITTING_TIME;
        // lastAdLoadTime starts at 0, so the first call always passes.
        if (time - lastAdLoadTime < minWaitTime) {
            return;
        }
        // Recorded even when the base adLoad returns early, for example while a loaded ad is still
        // unshown.
        lastAdLoadTime = time;
        super.adLoad(a, v);
    }

    @Override
    public void adShow(Activity a, View v) {
        super.adShow(a, v);
    }

    public ReaderFullPosition setBackgrounColor() {
        return this;
    }
}
