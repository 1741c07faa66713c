/*
 * Builds lowercase hex MD5 digests of strings and derives short pseudo-random ids from them.
 */
package com.common.adlibrary.utils;

import java.security.MessageDigest;

public class MD5Util {
    /**
     * 对消息进行MD5运算
     *
     * @param msg 要计算的信息
     * @return 32位小写十六进制的MD5值
     */
    public static String getMD5(String msg) throws Exception {
        final char[] hexDigits =
                {
                        '0', '1', '2', '3', '4', '5', '6', '7',
                        '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
                };
        MessageDigest md = MessageDigest.getInstance("MD5");//获取MD5加密的对象.
        md.update(msg.getBytes());//传入要进行加密的信息字节数组
        byte[] temp = md.digest();//对传来的字节数组进行加密存入该字节数组中.
        char[] str = new char[32];//存放转换后的信息的字节数组.
        int k = 0;//索引
        for (byte b : temp) {
            // The byte is widened to int with sign extension before the shift, and the mask keeps
            // only the high nibble. For 0xA3 (-93) this gives 'a', and the next line gives '3'.
            str[k++] = hexDigits[b >>> 4 & 0xf];//右移看第一个数字 并取掩码.保证值是在0~15之间.
            str[k++] = hexDigits[b & 0xf];//看第二个数字
        }
        return new String(str);
    }

    public static String getRandomId(int len) throws Exception {
        long time = System.currentTimeMillis();
        double r = Math.random();
        String timer = Long.toString(time);
        String randomNumber = Double.toString(r);
        // 拼接time和r两个字符串
        StringBuilder s = new StringBuilder(timer);
        s.append(randomNumber);
        String sNew = s.toString();

        // The id is the first len characters of the 32-character hash of the current time and a
        // random double joined as text. A len above 32 or below 0 throws.
        return getMD5(sNew).substring(0, len);
    }
}
