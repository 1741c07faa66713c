package com.garvaria.fanxing.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import com.garvaria.fanxing.R;
import com.hjq.language.MultiLanguages;

import java.util.Locale;

/**
 * Keeps the system locale and the chosen app language (0 follow system, 1 simplified Chinese,
 * 2 traditional Chinese) in a preferences file of its own, because saveSystemCurrentLanguage runs
 * in App.attachBaseContext, before SharedPreUtils is set up.
 */
public class LocalManageUtil {
    /**
     * A file separate from SharedPreUtils' one, so it can be read before SharedPreUtils.init runs.
     */
    private static final String SHARED_NAME = "language_setting";
    private static final String KEY_SYSTEM_LANGUAGE = "system_language";
    private static final String KEY_SYSTEM_COUNTRY = "system_country";
    private static final String KEY_SELECT_LANGUAGE = "select_language";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saves the locale of the given context's configuration as the system locale.
     */
    public static void saveSystemCurrentLanguage(Context context) {
        Configuration config = context.getResources().getConfiguration();
        Locale locale;
        // From API 24 the configuration holds a locale list, and its first entry is the primary
        // locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = config.getLocales().get(0);
        } else {
            locale = config.locale;
        }
        // Only language and country are kept, so any script or variant of the system locale is
        // dropped.
        getPreferences(context).edit()
                .putString(KEY_SYSTEM_LANGUAGE, locale.getLanguage())
                .putString(KEY_SYSTEM_COUNTRY, locale.getCountry())
                .apply();
    }

    private static Locale getSystemLocale(Context context) {
        SharedPreferences sp = getPreferences(context);
        return new Locale(sp.getString(KEY_SYSTEM_LANGUAGE, ""), sp.getString(KEY_SYSTEM_COUNTRY, ""));
    }

    /**
     * Display name of the chosen language.
     */
    public static String getSelectLanguage(Context context) {
        // Any stored value other than 1 or 2 is shown as following the system.
        switch (getPreferences(context).getInt(KEY_SELECT_LANGUAGE, 0)) {
            case 1:
                return context.getString(R.string.language_cn);
            case 2:
                return context.getString(R.string.language_traditional);
            case 0:
            default:
                return context.getString(R.string.language_auto);
        }
    }

    /**
     * Locale of the chosen language; the saved system locale when following the system.
     */
    public static Locale getSetLanguageLocale(Context context) {
        // Must use the same numbers as getSelectLanguage so the name shown matches the locale
        // applied.
        switch (getPreferences(context).getInt(KEY_SELECT_LANGUAGE, 0)) {
            case 1:
                return Locale.SIMPLIFIED_CHINESE;
            case 2:
                return Locale.TRADITIONAL_CHINESE;
            case 0:
            default:
                return getSystemLocale(context);
        }
    }

    /**
     * apply updates the in-memory value at once, so getSetLanguageLocale on the next line already
     * reads the new choice.
     */
    public static void saveSelectLanguage(Context context, int select) {
        getPreferences(context).edit().putInt(KEY_SELECT_LANGUAGE, select).apply();
        MultiLanguages.setAppLanguage(context, getSetLanguageLocale(context));
    }
}
