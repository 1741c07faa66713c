package com.garvaria.fanxing.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.garvaria.fanxing.App;
import com.garvaria.fanxing.BuildConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Device and app fields sent with requests. Every map value is non-null, because Retrofit rejects
 * a null value in a QueryMap.
 */
public class DeviceUtils {

    /**
     * The build flavor is the distribution channel.
     */
    public static String getChannelCode() {
        // Fixed at build time, so every install of one build reports the same channel.
        return BuildConfig.FLAVOR;
    }

    public static Map<String, String> getDeviceInfoMap() {
        return getDeviceFields(App.getContext());
    }

    /**
     * The device fields plus the app name, shared by the log requests.
     */
    public static HashMap<String, String> getLogCommonFields(Context context) {
        HashMap<String, String> map = getDeviceFields(context);
        map.put("app", "FXBook");
        return map;
    }

    /**
     * Builds a new map on each call, so callers may add keys to it, as getLogCommonFields does.
     */
    private static HashMap<String, String> getDeviceFields(Context context) {
        HashMap<String, String> map = new HashMap<>();
        // String.valueOf turns a null Build field into the text "null", so the value is never
        // null.
        map.put("model", String.valueOf(Build.MODEL));
        map.put("brand", String.valueOf(Build.BRAND));
        map.put("osv", String.valueOf(Build.VERSION.RELEASE));
        map.put("pbv", getVersionName(context));
        map.put("channel", getChannelCode());
        // An unset uuid gives an empty string, not null.
        map.put("uuid", SharedPreUtils.getString("uuid"));
        return map;
    }

    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null when the manifest sets none.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * UTF-8 URL encoding; null or empty gives "".
     */
    public static String toURLEncoded(String text) {
        if (text == null || text.equals("")) {
            return "";
        }
        try {
            // Form encoding: a space becomes "+", not "%20".
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Applies the language chosen in LocalManageUtil to the app's resources.
     */
    public static void updateI18(Context context) {
        // Changes the application context's resources, so the locale reaches more than the calling
        // activity.
        Resources resources = context.getApplicationContext().getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(LocalManageUtil.getSetLanguageLocale(context));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
