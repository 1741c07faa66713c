/*
 * Sets every parsed unit to show immediately once loaded and otherwise delegates loading and
 * showing unchanged to the base waterfall.
 */
package com.common.adlibrary.adsdk.advertising.position;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

public class DetailNativePosition extends AdPosition {

    public DetailNativePosition(JSONObject o) {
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
