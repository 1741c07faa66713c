/*
 * Wraps one SharedPreferences file in a lazily created singleton. It offers typed getters with
 * caller-supplied defaults and putters that each write one value through their own editor.
 */
package com.common.adlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/*  SharedPreferences工具类，提供数据的存储、获取功能；
 用法说明：使用SPUtilByAd调用方法，例如 SPUtilByAd.getInstance(context).putString("XXX","XXX");
 SPUtilByAd使用了双重加锁的单例模式，所以线程安全*/
public class SPUtilByAd {
    private static final String SHARED_NAME = "IReader_pref_overseas";
    private static SharedPreferences sharedReadable;
    private static volatile SPUtilByAd sInstance;

    private SPUtilByAd(Context context) {
        // Stored in a static field. Only the Context passed to the first getInstance call opens
        // the file, and contexts passed later are ignored.
        sharedReadable = context.getSharedPreferences(SHARED_NAME, Context.MODE_MULTI_PROCESS);
    }

    public static SPUtilByAd getInstance(Context context)
    {
        // Double-checked locking: the unlocked check skips the lock once the instance exists. The
        // second check inside the lock stops two threads that both saw null from building two
        // instances, and volatile makes the finished instance visible to other threads.
        if (sInstance == null)
        {
            synchronized (SPUtilByAd.class)
            {
                if (sInstance == null)
                {
                    sInstance = new SPUtilByAd(context);
                }
            }
        }
        return sInstance;
    }

    public boolean getBoolean(String key, boolean deflt) {
        return sharedReadable.getBoolean(key, deflt);
    }

    public int getInt(String key, int deflt) {
        return sharedReadable.getInt(key, deflt);
    }

    public long getLong(String key, long deflt) {
        return sharedReadable.getLong(key, deflt);
    }

    public String getString(String key) {
        return sharedReadable.getString(key, "");
    }

    public String getString(String key, String defval) {
        return sharedReadable.getString(key, defval);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedReadable.edit();
        editor.putBoolean(key, value);
        // apply updates the in-memory values at once and writes to disk asynchronously, reporting
        // no failure.
        editor.apply();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = sharedReadable.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void putLong(String key, Long value) {
        SharedPreferences.Editor editor = sharedReadable.edit();
        // A null Long throws NullPointerException when it is unboxed here.
        editor.putLong(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = sharedReadable.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
