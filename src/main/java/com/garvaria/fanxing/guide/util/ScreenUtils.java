/*
 * Reads the status bar height from the framework's own dimension resource.
 */
package com.garvaria.fanxing.guide.util;

import android.content.res.Resources;

public class ScreenUtils {

    /**
     * Status bar height in px from the system resources.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, so the height falls back to 0.
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
