/*
 * Copies a Display.Mode's ID, physical size, refresh rate, Parcelable flags and text form. HDR
 * types and alternative refresh rates are added on newer API levels.
 */
package com.brivania.insight.model;

import android.os.Build;
import android.view.Display;

public class MUIMData {

    public int describeContents;

    public int getPhysicalHeight;//获取此模式的高度(以像素为单位)。

    public int getPhysicalWidth;//获取此模式的宽度(以像素为单位)。

    public int getModeId;//返回此模式的ID

    public float getRefreshRate;//获取此模式的刷新速率(以每秒帧数为单位)

    public String toString;

    public int[] getSupportedHdrTypes;//获取此模式支持的HDR类型

    public float[] getAlternativeRefreshRates;//获取此模式支持的刷新率的完整列表

    public MUIMData(Display.Mode mode) {

        this.getModeId = mode.getModeId();

        this.toString = mode.toString();

        this.getRefreshRate = mode.getRefreshRate();

        this.describeContents = mode.describeContents();

        this.getPhysicalHeight = mode.getPhysicalHeight();

        this.getPhysicalWidth = mode.getPhysicalWidth();

        // Per-mode HDR types need API 34 and stay null below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            this.getSupportedHdrTypes =  mode.getSupportedHdrTypes();
        }

        // Alternative refresh rates need API 31 and stay null below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.getAlternativeRefreshRates =  mode.getAlternativeRefreshRates();
        }

    }





}
