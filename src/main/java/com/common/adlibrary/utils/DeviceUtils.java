package com.common.adlibrary.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;

public class DeviceUtils {

    /**
     * Empty when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest leaves it out; the empty string keeps query
            // values non-null.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The "CHANNEL" meta-data of the application, or an empty string when it is not set.
     */
    public static String getChannelCode(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("CHANNEL");
                if (channel != null) {
                    // toString also covers numeric meta-data, which the Bundle holds as an
                    // Integer, not a String.
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Fields sent with every ad log. All values are non-null, because Retrofit rejects a null
     * value in a query map.
     */
    public static HashMap<String, String> getLogCommonFields(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pkg", context.getPackageName());
        map.put("pbv", getVersionName(context));
        map.put("channel", getChannelCode(context));
        map.put("uuid", DevicePrient.getDeviceFingerPrint(context));
        map.put("os", "android");
        // String.valueOf turns a null field into "null", so the map never holds null.
        map.put("osv", String.valueOf(Build.VERSION.RELEASE));
        map.put("brand", String.valueOf(Build.BRAND));
        map.put("model", String.valueOf(Build.MODEL));
        map.put("lang", Locale.getDefault().toString());
        // Seconds, not milliseconds: 1700000000123 ms gives "1700000000".
        map.put("_t", Long.toString(System.currentTimeMillis() / 1000));
        return map;
    }

    /**
     * False when the system reports low memory.
     */
    public static boolean memoryIsAvail(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // lowMemory is set when available memory is below the system's threshold.
        return !memoryInfo.lowMemory;
    }
}
