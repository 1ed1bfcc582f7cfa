package com.galnodor.xPark.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具.
 */
public class DatesUtil {
    private DatesUtil() {
    }

    public static String getCurDateStr(String pattern) {
        return format(pattern, System.currentTimeMillis());
    }

    /** Date and time to the minute, "yyyy-MM-dd HH:mm". */
    public static String getMinute(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    public static String getDay(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String getMillon(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /**
     * The weekday of day 1 of month (1-based): 1 for Sunday to 7 for Saturday, so a calendar whose
     * weeks start on Sunday has one blank cell fewer than this before day 1.
     */
    public static int getMonthFirstDayOfWeek(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(Calendar.DAY_OF_WEEK);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
