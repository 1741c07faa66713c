/*
 * Holds loaded units until adShow is called and accepts at most one load every 10 seconds, passing
 * accepted calls to the base waterfall.
 */
package com.common.adlibrary.adsdk.advertising.position;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

public class ReaderNativePosition extends AdPosition {

    private static final long MIN_WAITTING_TIME = 10L * 1000L;

    private long lastAdLoadTime = 0;

    public ReaderNativePosition(JSONObject o) throws Exception {
        super(o);
        super.setImmediatelyShow(false);
    }
    @Override
    public void adLoad(Activity a, View v) {
        long time = System.currentTimeMillis();
        if (time - lastAdLoadTime < MIN_WAITTING_TIME) {
            return;
        }
        // Stamped before the base call, so a load the base class declines still counts toward the
        // 10-second window.
        lastAdLoadTime = time;
        super.adLoad(a, v);
    }

    @Override
    public void adShow(Activity a, View v) {
        super.adShow(a, v);
    }
}
