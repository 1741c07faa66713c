/*
 * Copies selected Configuration fields into plain ints. These cover density, screen size in dp,
 * mobile country and network codes, navigation type and navigation visibility. The color mode is
 * added on API 26 and later.
 */
package com.brivania.insight.model;

import android.content.res.Configuration;
import android.os.Build;

public class MUCData {
    public int colorMode;//颜色模式。

    public int densityDpi;//当前屏幕密度表示为每英寸dpi的点数。

    public int screenWidthDp;//屏幕宽度是指可用屏幕区域的当前基本尺寸。

    public int screenHeightDp;//屏幕高度是指可用屏幕区域的当前基本尺寸。

    public int smallestScreenWidthDp;//取决于可用屏幕区域的方向的“最小宽度”是可用于用户界面的最小尺寸。

    /**
     * Configuration reports mcc and mnc as 0 when undefined, so 0 here means no value.
     */
    public int mnc;

    public int mcc;

    public int navigation;//已知常数 指定可用导航方法的类型： NAVIGATION_UNDEFINED NAVIGATION_NONAV NAVIGATION_DPAD NAVIGATION_TRACKBALL NAVIGATION_WHEEL

    public int navigationHidden;//{@value#NAVIGATIONHIDDEN_YES}或{@value#NAVIGATIONHIDDEN_NO}之一，指示导航的可用性，而不管其当前状态或可用性。


    public MUCData(Configuration configuration) {
        this.mnc = configuration.mnc;
        this.mcc = configuration.mcc;
        // Configuration.colorMode exists from API 26. Below that, colorMode stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.colorMode = configuration.colorMode;
        }
        this.densityDpi = configuration.densityDpi;
        this.navigation = configuration.navigation;
        this.navigationHidden = configuration.navigationHidden;
        this.screenHeightDp = configuration.screenHeightDp;
        this.screenWidthDp = configuration.screenWidthDp;
        this.smallestScreenWidthDp = configuration.smallestScreenWidthDp;

    }




}
