package com.garvaria.fanxing.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences, one file. init must run first (App.onCreate); every method is
 * static, getInstance only serves callers that go through an instance.
 */
public class SharedPreUtils {
    private static final String SHARED_NAME = "IReader_pref";
    private static final SharedPreUtils sInstance = new SharedPreUtils();
    /**
     * Null until init runs; every accessor throws NullPointerException before then.
     */
    private static SharedPreferences sharedReadable;

    private SharedPreUtils() {
    }

    public static void init(Context context) {
        // Calling init again only swaps in a handle to the same preferences file.
        sharedReadable = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreUtils getInstance() {
        return sInstance;
    }

    public static String getString(String key) {
        // A missing key yields an empty string rather than null, since the values go into
        // request maps.
        return sharedReadable.getString(key, "");
    }

    /**
     * defValue may be null, and is then returned for a missing key.
     */
    public static String getString(String key, String defValue) {
        return sharedReadable.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = sharedReadable.edit();
        editor.putString(key, value);
        // apply updates memory at once and writes to disk in the background, so a get right after
        // sees the new value.
        editor.apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sharedReadable.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedReadable.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Throws ClassCastException when the key holds a value of another type.
     */
    public static int getInt(String key, int defValue) {
        return sharedReadable.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = sharedReadable.edit();
        editor.putInt(key, value);
        editor.apply();
    }
}
