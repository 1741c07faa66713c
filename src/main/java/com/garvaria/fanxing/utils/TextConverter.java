package com.garvaria.fanxing.utils;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Converts text to the script chosen under the pref "jianfanqiehuan": 0 traditional, anything
 * else simplified. Conversions are cached until the mode changes or memory runs low.
 */
public class TextConverter {
    private static final Map<String, String> sCache = new ConcurrentHashMap<>();
    /**
     * Read once when the class loads, so SharedPreUtils.init must have run before the first use.
     */
    private static volatile int sMode = readMode();

    private static int readMode() {
        return SharedPreUtils.getInt(Constant.PREF_LANG_DISPLAY, 1);
    }

    public static String convertCC(String text) {
        if (text == null) {
            return null;
        }
        // The cache is keyed by input text only, so it holds results for one mode and must be
        // cleared whenever sMode changes.
        String result = sCache.get(text);
        if (result == null) {
            if (sMode == 0) {
                result = ZhConverterUtil.toTraditional(text);
            } else {
                result = ZhConverterUtil.toSimple(text);
            }
            sCache.put(text, result);
        }
        return result;
    }

    /**
     * Called after the mode pref has been written.
     */
    public static void onLanguageSwitched() {
        sCache.clear();
        sMode = readMode();
    }

    public static void clearCache() {
        sCache.clear();
    }
}
