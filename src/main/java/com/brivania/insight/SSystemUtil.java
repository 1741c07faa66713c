/*
 * Reads a fixed set of Settings.Secure and Settings.Global keys, plus the http.agent system
 * property, into an MUIData. The static initializer chooses the keys. Each call re-reads every key
 * into the four static maps and then gives MUIData its own copies. The method is synchronized so
 * that the read-and-copy of the shared maps does not interleave between calls on the same
 * instance.
 */
package com.brivania.insight;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;

import com.brivania.insight.model.MUIData;

import java.util.HashMap;

public class SSystemUtil {
    /**
     * This is the one shared instance. The lock on the synchronized method below is per instance,
     * so calls are serialized only through the same object.
     */
    public static SSystemUtil sSystemUtil = new SSystemUtil();


    /**
     * The maps are static and shared by every call. Each read overwrites their values, and MUIData
     * receives copies of them.
     */
    private static HashMap<String, Integer> settingSecureHashMapInt = new HashMap<>();

    private static HashMap<String, String> settingSecureHashMapString = new HashMap<>();

    private static HashMap<String, Integer> settingGlobalHashMapInt = new HashMap<>();

    private static HashMap<String, String> settingGlobalHashMapString = new HashMap<>();

    static {
        // This replaces the map created at the field declaration with a new empty one before it is
        // filled.
        settingSecureHashMapInt = new HashMap<>();
        settingSecureHashMapInt.put(Settings.Secure.ACCESSIBILITY_ENABLED, 0);
        settingSecureHashMapInt.put(Settings.Secure.ADB_ENABLED, 0);
        settingSecureHashMapInt.put("stylus_handwriting_enabled", 0);

        settingSecureHashMapString = new HashMap<>();
        settingSecureHashMapString.put("accessibility_captioning_locale", null);
        settingSecureHashMapString.put("advertising_id", "");

        settingGlobalHashMapInt = new HashMap<>();
        settingGlobalHashMapInt.put("force_fsg_nav_bar", 0);
        settingGlobalHashMapInt.put(Settings.Global.BOOT_COUNT, 0);


        settingGlobalHashMapString = new HashMap<>();
        // BOOT_COUNT and force_fsg_nav_bar also appear in the int map, so each is read both as an
        // int and as a string.
        settingGlobalHashMapString.put(Settings.Global.BOOT_COUNT, "");
        settingGlobalHashMapString.put("force_fsg_nav_bar", "");

    }

    /**
     * 辅助功能是否激活
     * accessibility_enabled
     *
     * 是否启用adb调试
     * adb_enabled
     *
     * 辅助功能字幕语言(BCP 47)
     * accessibility_captioning_locale
     *
     * 广告 ID 标识符
     * advertising_id
     */

    public synchronized void getSettingSystemInfo(Activity activity, MUIData infoData) {

        ContentResolver cr = activity.getContentResolver();

        infoData.http_agent = System.getProperty("http.agent");

        // put on a key that already exists is not a structural change, so updating values while
        // iterating keySet does not throw ConcurrentModificationException.
        for (String s : settingSecureHashMapInt.keySet()) {
            // The default is the value stored by the previous call. A missing setting therefore
            // keeps the last value seen, which is 0 on the first call.
            int val = Settings.Secure.getInt(cr, s, settingSecureHashMapInt.get(s));
            settingSecureHashMapInt.put(s, val);
        }

        for (String s : settingSecureHashMapString.keySet()) {
            // getString returns null for an absent key, and that null is stored, so the copied map
            // can contain null values.
            String val = Settings.Secure.getString(cr, s);
            settingSecureHashMapString.put(s, val);
        }

        for (String s : settingGlobalHashMapInt.keySet()) {
            int val = Settings.Global.getInt(cr, s, settingGlobalHashMapInt.get(s));
            settingGlobalHashMapInt.put(s, val);
        }


        for (String s : settingGlobalHashMapString.keySet()) {
            String val = Settings.Global.getString(cr, s);
            settingGlobalHashMapString.put(s, val);
        }

        // Replaces the maps that MUIData's constructor created with copies of the shared static
        // ones, so a later call doesn't change data already handed out.
        infoData.settingSecureHashMapInt = new HashMap<>(settingSecureHashMapInt);
        infoData.settingSecureHashMapString = new HashMap<>(settingSecureHashMapString);


        infoData.settingGlobalHashMapInt = new HashMap<>(settingGlobalHashMapInt);
        infoData.settingGlobalHashMapString = new HashMap<>(settingGlobalHashMapString);

    }
}
