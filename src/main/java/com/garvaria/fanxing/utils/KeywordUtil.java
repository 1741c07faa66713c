/*
 * Builds a spannable copy of a text with every literal match of a keyword coloured.
 */
package com.garvaria.fanxing.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KeywordUtil {

    /**
     * Colours every occurrence of keyword in text. The keyword is matched literally.
     */
    public static SpannableString setTextHighLight(int color, String keyword, String text) {
        SpannableString s = new SpannableString(text);
        // Pattern.quote makes characters such as '.' or '(' in the keyword match themselves.
        Matcher m = Pattern.compile(Pattern.quote(keyword)).matcher(s);
        while (m.find()) {
            // Each match needs its own span object. EXCLUSIVE_EXCLUSIVE keeps text inserted at the
            // edges uncoloured.
            s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
