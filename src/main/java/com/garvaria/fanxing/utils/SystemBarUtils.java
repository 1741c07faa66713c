/*
 * Shows or hides the navigation bar by OR-ing flags into, or masking them out of, the decor view's
 * current system UI visibility, so flags set elsewhere stay as they are.
 */
package com.garvaria.fanxing.utils;

import android.app.Activity;
import android.view.View;

public class SystemBarUtils {

    /**
     * Hides the navigation bar; it comes back for a while on a swipe from the edge.
     */
    public static void hideStableNavBar(Activity activity) {
        setFlag(activity, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showStableNavBar(Activity activity) {
        // LAYOUT_HIDE_NAVIGATION stays set, so the layout keeps extending behind the bar after the
        // bar returns.
        clearFlag(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private static void setFlag(Activity activity, int flag) {
        View decorView = activity.getWindow().getDecorView();
        // The current value is read first so that flags already set are kept.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flag);
    }

    private static void clearFlag(Activity activity, int flag) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flag);
    }
}
