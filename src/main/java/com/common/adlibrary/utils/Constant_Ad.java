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
    /**
     * Null until a sync sets it, like APP.
     */
    public static String APP_PKG_NAME = null;
    /**
     * Base URL of the ad server, always ending with "/" because the request paths are relative.
     */
    public static String BASK_URL = "https://api.novel.example/";

    /**
     * Clicks on one position within one hour that add a notice.
     */
    public static int positionClicksPerHourForNotice = 3;
    /**
     * Clicks on all positions within one hour that add a notice.
     */
    public static int clicksPerHourForNotice = 5;
    /**
     * Clicks within 24 hours that add a warn.
     */
    public static int clicksPerDayForWarn = 10;
    /**
     * Notices within 24 hours that add a warn.
     */
    public static int noticesPerDayForWarn = 3;
    /**
     * Clicks within 7 days that add a warn.
     */
    public static int clicksPerWeekForWarn = 30;
    /**
     * Clicks within 14 days that add a warn.
     */
    public static int clicksPerTwoWeeksForWarn = 50;
    /**
     * Length of a notice in hours.
     */
    public static int noticeHours = 1;
    /**
     * Warn level used when repeated clicks on one impression force a shutdown.
     */
    public static int shutdownWarnLevel = 1;

    public static boolean paidIsNull = false;
}
