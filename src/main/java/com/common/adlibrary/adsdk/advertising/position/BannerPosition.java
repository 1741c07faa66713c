/*
 * Marks every parsed unit to show as soon as it loads and otherwise passes loading and showing
 * straight to the base waterfall, so any reload throttling comes from the base keep-time check on
 * the position code.
 */
package com.common.adlibrary.adsdk.advertising.position;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

public class BannerPosition extends AdPosition {

    private static final int MIN_KEEP_TIME = 30;

    private long adLoadStartTime = 0;

    public BannerPosition(JSONObject o) throws Exception {
        super(o);
        super.setImmediatelyShow(true);
    }

    @Override
    public void adLoad(Activity a, View v) {
        super.adLoad(a, v);
    }

    @Override
    public void adShow(Activity a, View v) {
        super.adShow(a, v);
    }
}
