package com.common.adlibrary.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DevicePrient {

    /**
     * MD5 of the build fields and ANDROID_ID, so the value stays the same across launches on one
     * device.
     */
    public static String getDeviceFingerPrint(Context context) {
        // ANDROID_ID can be null; concatenation then adds the text "null" and the hash still
        // works.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String s = Build.BRAND + Build.MANUFACTURER + Build.MODEL + Build.DEVICE + Build.PRODUCT
                + Build.BOARD + Build.HARDWARE + Build.FINGERPRINT + androidId;
        try {
            return MD5Util.getMD5(s);
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get an empty string instead of an exception, so getLogCommonFields never
            // puts null.
            return "";
        }
    }
}
