package com.garvaria.fanxing.uuid;

import com.garvaria.fanxing.utils.Constant;

import org.gartazo.util.SecurityUtil;

public class SecurityDemo {

    /**
     * Encrypts a log body with the app's public key: "RSA(DES key)|DES(text)", both parts Base64,
     * so the result can be sent as a text body. Returns an empty string if encryption fails.
     */
    public static String jiamijietu(String s) {
        try {
            // Any exception from SecurityUtil is printed and turned into an empty string, so
            // callers must treat "" as a failed encryption.
            return SecurityUtil.encrypt(s, Constant.PUBLIC_KEY);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
