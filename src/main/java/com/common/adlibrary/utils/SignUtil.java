package com.common.adlibrary.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * @Description: 根据需求自定义排序拼接
 */
public class SignUtil {
    /**
     * 拼接求签的最终字符串
     */
    public static String putPairsSequenceAndTogether(Map<String, String> param) {

        List<Map.Entry<String, String>> entryList = new ArrayList<>(param.entrySet());
        // Sorting by key makes the output independent of the map's iteration order.
        Collections.sort(entryList, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> lhs, Map.Entry<String, String> rhs) {
                return lhs.getKey().compareTo(rhs.getKey());
            }
        });

        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : entryList) {
            builder.append(entry.getKey());
            builder.append("=");
            // An empty or null value leaves "key=" with its "&", so {a:"", b:"1"} gives "a=&b=1".
            if (TextUtils.isEmpty(entry.getValue())) {
                builder.append("&");
                continue;
            }
            try {
                builder.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            builder.append("&");
        }
        // Drops the final character, the trailing "&". An empty map throws here because the length
        // is -1.
        return builder.substring(0, builder.length() - 1);
    }
}
