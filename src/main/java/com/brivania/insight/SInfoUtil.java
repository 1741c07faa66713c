/*
 * Fills the display-related fields of an MUIData from an Activity. It records the resource
 * configuration and metrics first. It reads the Activity's Display for metrics, sizes, refresh
 * rate, HDR and mode. The cutout comes from the root window insets, or from the Display as a
 * fallback. Window bounds and WindowInsets type masks are added on newer API levels. The class
 * keeps no fields, so callers share the single static instance.
 */
package com.brivania.insight;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import com.brivania.insight.model.MUCData;
import com.brivania.insight.model.MUIDCData;
import com.brivania.insight.model.MUIDMData;
import com.brivania.insight.model.MUIData;
import com.brivania.insight.model.MUIHCData;
import com.brivania.insight.model.MUIMData;
import com.brivania.insight.model.MUIPData;

public class SInfoUtil {
    public static SInfoUtil sInfoUtil = new SInfoUtil();


    public void getScreenConfigInfo(Activity activity, MUIData mbuiData) {
        Display display;
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        mbuiData.getConfiguration = new MUCData(configuration);
        // Activity.getDisplay exists from API 30. Older releases go through the decor view, whose
        // getDisplay returns null when the view is not attached to a window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display = activity.getDisplay();
        } else {
            //先拿到 DecorView
            View decorView = activity.getWindow().getDecorView();
            //在通过 DecorView 拿到屏幕
            display = decorView.getDisplay();
        }

        // These are the Resources' metrics. They are kept apart from getMetrics below, which is
        // read from the Display itself.
        DisplayMetrics metrics = resources.getDisplayMetrics();
        mbuiData.getDisplayMetrics = new MUIDMData(metrics);

        // Without a Display, every display-derived field stays at its default: null objects, and 0
        // for the numbers.
        if (display != null) {

            DisplayMetrics metrics2 = new DisplayMetrics();
            display.getMetrics(metrics2);
            mbuiData.getMetrics = new MUIDMData(metrics2);

            Point point1 = new Point();
            display.getSize(point1);
            mbuiData.getSize = new MUIPData(point1);


            Point point2 = new Point();
            // getRealSize includes areas taken by system decorations, while getSize above may
            // exclude them, so the two can differ.
            display.getRealSize(point2);
            mbuiData.getRealSize = new MUIPData(point2);

            mbuiData.getRefreshRate = display.getRefreshRate();

            mbuiData.getWidth = display.getWidth();

            mbuiData.getHeight = display.getHeight();

            mbuiData.getHdrCapabilities = new MUIHCData(display.getHdrCapabilities());

            mbuiData.getMode = new MUIMData(display.getMode());
        }


        WindowInsets windowInsets;
        DisplayCutout displayCutout = null;
        // Root insets are null until the decor view is attached. Insets only carry a cutout from
        // API 28.
        if (activity.getWindow().getDecorView().getRootWindowInsets() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
            displayCutout = windowInsets.getDisplayCutout();
        }

        // From API 29 the Display can supply the cutout when the insets gave none, for example
        // before the window is attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (displayCutout == null && display != null) {
                displayCutout = display.getCutout();
            }
        }

        // On a device with no cutout, getDisplayCutout stays null rather than holding an empty
        // record.
        if (displayCutout != null){
            mbuiData.getDisplayCutout = new MUIDCData(displayCutout);
        }

        WindowMetrics windowMetrics = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
        }
        // This repeats the API 30 condition above, so windowMetrics is non-null whenever it is
        // used here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            mbuiData.windowMetrics_getBounds = windowMetrics.getBounds();
        }

        // These type masks are constant bit flags, recorded only on API 34 and later. On older
        // releases the fields stay 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            mbuiData.WindowInsets$Type_systemOverlays = WindowInsets.Type.systemOverlays();
            mbuiData.WindowInsets$Type_tappableElement = WindowInsets.Type.tappableElement();
            mbuiData.WindowInsets$Type_systemGestures = WindowInsets.Type.systemGestures();
            mbuiData.WindowInsets$Type_systemBars = WindowInsets.Type.systemBars();
            mbuiData.WindowInsets$Type_navigationBars = WindowInsets.Type.navigationBars();
            mbuiData.WindowInsets$Type_mandatorySystemGestures = WindowInsets.Type.mandatorySystemGestures();
             mbuiData.WindowInsets$Type_statusBars = WindowInsets.Type.statusBars();
             mbuiData.WindowInsets$Type_captionBar = WindowInsets.Type.captionBar();
             mbuiData.WindowInsets$Type_ime = WindowInsets.Type.ime();
             mbuiData.WindowInsets$Type_displayCutout = WindowInsets.Type.displayCutout();
        }
    }

}
