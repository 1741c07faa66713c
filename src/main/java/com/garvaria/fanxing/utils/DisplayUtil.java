package com.garvaria.fanxing.utils;

import android.content.res.Resources;

public class DisplayUtil {

    /**
     * dp to px with the system display density, so no Context is needed.
     */
    public static int dip2px(float dpValue) {
        // Uses the system density, not an activity's: 4dp at 3.0 gives 12.5, so 12px.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
