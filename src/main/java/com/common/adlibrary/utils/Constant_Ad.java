package com.common.adlibrary.utils;

/**
 * Settings shared across the ad library. The strings are replaced by AdFactory.syncAdConfig and
 * the punishment thresholds by the server's puni list; until then the defaults below apply.
 */
public class Constant_Ad {
    /**
     * App name sent with every ad request; null until a sync sets it.
     */
    public static String APP = null;
    public static String APP_PKG_NAME = null;
    /**
     * Base URL of the ad server, always ending with "/" because the request paths are relative.
     */
    public static String BASK_URL = "https://api.novel.example/";

    /**
     * Clicks on one position within one hour that add a notice.
     */
    public static int aaa = 3;
    /**
     * Clicks on all positions within one hour that add a notice.
     */
    public static int bbb = 5;
    /**
     * Clicks within 24 hours that add a warn.
     */
    public static int ccc = 10;
    /**
     * Notices within 24 hours that add a warn.
     */
    public static int ddd = 3;
    /**
     * Clicks within 7 days that add a warn.
     */
    public static int eee = 30;
    /**
     * Clicks within 14 days that add a warn.
     */
    public static int fff = 50;
    /**
     * Length of a notice in hours.
     */
    public static int ggg = 1;
    /**
     * Warn level used when repeated clicks on one impression force a shutdown.
     */
    public static int hhh = 1;

    public static boolean paidIsNull = false;
}
