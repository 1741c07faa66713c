package com.brivania.insight.model;

import android.util.DisplayMetrics;

/**
 * Copy of DisplayMetrics fields plus its toString text.
 */
public class MUIDMData {

    public float xdpi;//显示器x尺寸上的确切物理像素密度。

    public float ydpi;//y方向上的确切物理像素密度。

    public float scaledDensity;//显示器的字体缩放系数。设备上g.设置字体规模乘以字体密度。

    public float density;//显示屏的逻辑密度。这是用于根据设备上的定义缩放像素单位的比例。将尺寸转换为设备的约定 density-independent pixel units, multiply the dimension by this scale. This is sometimes also referred to as the "display density ratio" or the "pixel-to-dp scale" for the device.

    /**
     * The source is an int. It is stored as a float without loss, since DPI values are small.
     */
    public float densityDpi;//显示器的DPI密度，表示为每英寸dpi的点数。 This will be either ,DENSITYDEFAULT, or , DENSITYHIGH, DENSITYMEDIUM, DENSITYTV.

    public int widthPixels;//以绝对像素表示的显示器的绝对宽度。

    public int heightPixels;//显示器的绝对高度(以像素为单位)。

    public String toString;


    public MUIDMData(DisplayMetrics displayMetrics) {
        this.xdpi = displayMetrics.xdpi;
        this.ydpi = displayMetrics.ydpi;
        this.scaledDensity = displayMetrics.scaledDensity;
        this.density = displayMetrics.density;
        this.densityDpi = displayMetrics.densityDpi;
        this.heightPixels = displayMetrics.heightPixels;
        this.widthPixels = displayMetrics.widthPixels;
        this.toString = displayMetrics.toString();

    }




}
