/*
 * Keeps loaded units waiting for an explicit show rather than showing on load, and rate-limits
 * loading. A load starts only if 60 seconds have passed since the last accepted call, or 3 seconds
 * when AdFactory.isCPhone is set.
 */
package com.common.adlibrary.adsdk.advertising.position;

import android.app.Activity;
import android.view.View;

import com.common.adlibrary.adsdk.advertising.AdFactory;
import com.common.adlibrary.adsdk.advertising.unit.MyInterstitialUnit;

import org.json.JSONObject;

public class OpenFullPosition extends AdPosition {

    private static final long MIN_WAITTING_TIME = 60L * 1000L;
    private static final long MIN_WAITTING_TIME2 = 3L * 1000L;
    private static final int AD_KEEP_TIME = 5 * 1000;

    private MyInterstitialUnit punishInterstitialUnit;

    private long lastAdLoadTime = 0;

    public OpenFullPosition(JSONObject positionO) throws Exception {
        super(positionO);
        super.setImmediatelyShow(false);

        punishInterstitialUnit = new MyInterstitialUnit();
        // AD_KEEP_TIME is 5000 ms, so the unit gets 5000 / 1000 - 1 = 4.
        punishInterstitialUnit.setAdKeepTime(AD_KEEP_TIME / 1000 - 1);
    }

    @Override
    public void adLoad(Activity a, View v) {
        long time = System.currentTimeMillis();
        long minWaitTime = AdFactory.isCPhone ? MIN_WAITTING_TIME2 : MIN_WAITTING_TIME;
        if (time - lastAdLoadTime < minWaitTime) {
            return;
        }

        // Stamped before the base call, so a load that the base class then declines still restarts
        // the wait. Rejected calls leave the stamp unchanged.
        lastAdLoadTime = time;
        super.adLoad(a, v);
    }

    @Override
    public void adShow(Activity a, View v) {
        super.adShow(a, v);
    }

}
