package com.common.adlibrary.utils;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * Turns whole seconds since the epoch, as stored in the punish table, into a Date.
     */
    public static Date intTodate(int time) {
        // 1000L makes the product a long. In int arithmetic, 1,700,000,000 seconds times 1000
        // would overflow and give a wrong date.
        return new Date(time * 1000L);
    }

    /**
     * The moment the given number of hours before now.
     */
    public static Date getBeforeHourTime(int hours) {
        Calendar calendar = Calendar.getInstance();
        // add moves the whole date back, so 30 hours before 10:00 is 04:00 on the previous day.
        calendar.add(Calendar.HOUR_OF_DAY, -hours);
        return calendar.getTime();
    }
}
