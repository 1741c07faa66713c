package com.garvaria.fanxing.utils;

public class StringUtilTrim {

    /**
     * String.trim that gives "" for null.
     */
    public static String trim(String str) {
        if (str == null) {
            return "";
        }
        // trim removes only characters up to U+0020, so full-width spaces stay.
        return str.trim();
    }
}
