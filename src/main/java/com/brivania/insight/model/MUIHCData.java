/*
 * Copies the luminance limits, the supported HDR type list, the Parcelable contents flags and the
 * text form of a display's HdrCapabilities.
 */
package com.brivania.insight.model;

import android.view.Display;

public class MUIHCData {

    public float getDesiredMaxAverageLuminance;//获取显示器支持的最高平均亮度(以尼特为单位)。

    public float getDesiredMinLuminance;//获取显示器支持0.01 % 窗口大小的最低亮度(以尼特为单位)

    public float getDesiredMaxLuminance;//获取显示器支持的最大亮度(以尼特为单位)

    public int[] getSupportedHdrTypes;//返回此显示支持的所有hdr类型的列表。

    public int describeContents;

    public String toString;


    public MUIHCData(Display.HdrCapabilities hdrCapabilities) {

        this.getDesiredMaxLuminance = hdrCapabilities.getDesiredMaxLuminance();

        this.getDesiredMinLuminance = hdrCapabilities.getDesiredMinLuminance();

        this.getSupportedHdrTypes = hdrCapabilities.getSupportedHdrTypes();

        this.getDesiredMaxAverageLuminance = hdrCapabilities.getDesiredMaxAverageLuminance();

        // This is the Parcelable describeContents bitmask, not a display property.
        this.describeContents = hdrCapabilities.describeContents();

        this.toString = hdrCapabilities.toString();

    }


}
