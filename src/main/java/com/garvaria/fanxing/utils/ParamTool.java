/*
 * Reads the VIP flag from preferences, falling back to the configured default.
 */
package com.garvaria.fanxing.utils;

public class ParamTool {

    public static boolean verifyVip() {
        return SharedPreUtils.getBoolean(Constant.IS_VIP, Constant.IS_DEFAULT_VIP);
    }
}
