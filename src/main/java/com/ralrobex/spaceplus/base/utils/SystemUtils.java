/*
 * Gives the current time in milliseconds and today's date built from it.
 */
package com.ralrobex.spaceplus.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SystemUtils {

    public static long getNowTime() {
        return System.currentTimeMillis();
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getTodayDate() {
        // Formats in the device's default time zone, so the day turns at local midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(getNowTime()));
    }
}
