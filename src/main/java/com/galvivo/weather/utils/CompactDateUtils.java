/*
 * Formats dates as eight-digit "yyyyMMdd" strings, either for a given date or for today.
 */
package com.galvivo.weather.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 紧凑型日期
 */
public class CompactDateUtils {

    public static String getTodayCompactDate() {
        return formatCompactDate(new Date());
    }
    public static String formatCompactDate(Date date) {
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }
}
