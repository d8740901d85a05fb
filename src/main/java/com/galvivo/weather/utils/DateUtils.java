/*
 * Date and time helpers for the weather screens, all working in the device's default time zone
 * with a new SimpleDateFormat per call. Day checks compare against local midnight, which
 * getTodayMillis derives by formatting today as "yyyy-MM-dd" and parsing it back. isToday works
 * differently and tests for a 24-hour window. Night checks compare "HH:mm" strings
 * lexicographically, which matches clock order only when both sides are zero-padded 24-hour times.
 * The results feed the labels built by getDayLabel, getDayLabelWithDayAfter and
 * getForecastDayLabel.
 */
package com.galvivo.weather.utils;

import android.content.Context;
import android.text.TextUtils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.WeatherRespModel;
import com.galvivo.weather.model.WeatherWidgetRespModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期相关工具
 */
public class DateUtils {

    /**
     * 是否是今天
     */
    public static boolean isToday(String yyyyMMddDate) {
        try {
            // The parsed date is local midnight. A string that does not start with a "yyyy-MM-dd"
            // date prints the trace and returns false.
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(yyyyMMddDate);
            return isToday(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isToday(Date date) {
        // True when the date is not in the future and less than 86,400,000 ms old. Example: a
        // midnight date checked at 15:00 gives a difference of 54,000,000 ms, so the result is
        // true. Yesterday's midnight gives 140,400,000 ms, so the result is false.
        long diff = System.currentTimeMillis() - date.getTime();
        return diff >= 0 && diff < 24 * 60 * 60 * 1000;
    }

    public static boolean isPastSunset(WeatherRespModel.DailyForecastBean daily) {
        return isPastTime(daily.ss);
    }

    public static boolean isPastTime(String hourMinuteTime) {
        // Lexicographic comparison of "HH:mm" strings. For example, "18:40" is at or past "18:35",
        // so the result is true. The argument must be non-null and zero-padded.
        String currentTime = formatTime(new Date());
        return currentTime.compareTo(hourMinuteTime) >= 0;
    }

    public static boolean isTomorrow(Date date) {
        long todayMillis = getTodayMillis();
        // Requires an exact match with today's local midnight plus 86,400,000 ms, so only
        // midnight-aligned dates, such as those from parseDate, can match.
        return date.getTime() - todayMillis == 24 * 60 * 60 * 1000;
    }

    public static boolean isCurrentlyNight(List<WeatherWidgetRespModel.DaysBean> daysList) {
        if (daysList == null || daysList.size() == 0) {
            return false;
        }

        WeatherWidgetRespModel.DaysBean daysBean = daysList.get(0);
        String sr = daysBean.sr;
        String ss = daysBean.ss;
        String currentTime = formatTime(new Date());
        // Times equal to sunrise or sunset count as night. Example: with sr "06:12" and ss
        // "18:40", "05:30" gives true and "12:00" gives false. sr and ss must be non-null for
        // compareTo.
        return currentTime.compareTo(sr) <= 0 || currentTime.compareTo(ss) >= 0;
    }

    public static boolean isYesterday(Date date) {
        long todayMillis = getTodayMillis();
        return todayMillis - date.getTime() == 24 * 60 * 60 * 1000;
    }

    /**
     * All three parse helpers return null on a ParseException instead of throwing, so callers must
     * null-check.
     */
    public static Date parseDate(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
    public static Date parseCompactDate(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        try {
            return dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Date parseDateTime(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            return dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String formatRelativeDays(Date date) {
        if (isToday(date) || isYesterday(date) || isTomorrow(date)) {
            return "";
        }

        // The difference is in milliseconds and integer division truncates. Example: a midnight
        // date three days ahead gives 259,200,000 / 86,400,000 = 3, so the result is "3天后".
        long todayMillis = getTodayMillis();
        long days = date.getTime() - todayMillis;
        if (days > 0) {
            return days / (1000 * 60 * 60 * 24) + "天后";
        } else {
            return Math.abs(days) / (1000 * 60 * 60 * 24) + "天前";
        }
    }

    public static String getDayLabel(Date date) {
        // Yesterday is checked first, then today, then tomorrow. Any other date falls back to the
        // short weekday name.
        return isYesterday(date) ? "昨天" : (isToday(date) ? "今天" : (isTomorrow(date) ? "明天" : getWeekdayShort(date)));
    }
    public static String getForecastDayLabel(Context context, WeatherRespModel.DailyForecastBean dailyForecast) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // A date that cannot be parsed skips every branch and ends in the empty string
            // returned at the bottom.
            Date date = sdf.parse(dailyForecast.date);
            if (isToday(date)) {
                String label = context.getResources().getString(R.string.today);
                // Today's label switches to the tonight string once the current time reaches that
                // day's sunset (ss).
                if (isPastSunset(dailyForecast)) {
                    label = context.getResources().getString(R.string.tonight);
                }
                return label;
            }

            if (isYesterday(date)) {
                return context.getResources().getString(R.string.yesterday);
            }

            if (isTomorrow(date)) {
                return context.getResources().getString(R.string.tomorrow);
            }

            // Dates that are not yesterday, today or tomorrow are shown as month/day, for example
            // "07/04".
            return new SimpleDateFormat("MM/dd").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDayLabelWithDayAfter(Date date) {
        return isYesterday(date) ? "昨天" : (isToday(date) ? "今天" : (isTomorrow(date) ? "明天" : (isDayAfterTomorrow(date) ? "后天" : getWeekdayShort(date))));
    }

    public static String formatTime(Date date) {
        return new SimpleDateFormat("HH:mm").format(date);
    }

    public static String formatMonthDay(Date date) {
        return new SimpleDateFormat("MM/dd").format(date);
    }

    /**
     * Returns 0 only if parsing its own formatted output fails.
     */
    private static long getTodayMillis() {
        String todayDateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Date todayDate = parseDate(todayDateString);
        return todayDate == null ? 0 : todayDate.getTime();
    }

    public static String getWeekdayShort(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        String weekdayStr = "";
        // DAY_OF_WEEK always lies between SUNDAY and SATURDAY, so one of the seven cases is taken.
        switch (weekday) {
            case Calendar.SUNDAY:
                weekdayStr = "周日";
                break;
            case Calendar.MONDAY:
                weekdayStr = "周一";
                break;
            case Calendar.TUESDAY:
                weekdayStr = "周二";
                break;
            case Calendar.WEDNESDAY:
                weekdayStr = "周三";
                break;
            case Calendar.THURSDAY:
                weekdayStr = "周四";
                break;
            case Calendar.FRIDAY:
                weekdayStr = "周五";
                break;
            case Calendar.SATURDAY:
                weekdayStr = "周六";
                break;

        }
        return weekdayStr;
    }

    public static String getWeekdayLong(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        String weekdayStr = "";
        switch (weekday) {
            case Calendar.SUNDAY:
                weekdayStr = "星期日";
                break;
            case Calendar.MONDAY:
                weekdayStr = "星期一";
                break;
            case Calendar.TUESDAY:
                weekdayStr = "星期二";
                break;
            case Calendar.WEDNESDAY:
                weekdayStr = "星期三";
                break;
            case Calendar.THURSDAY:
                weekdayStr = "星期四";
                break;
            case Calendar.FRIDAY:
                weekdayStr = "星期五";
                break;
            case Calendar.SATURDAY:
                weekdayStr = "星期六";
                break;

        }
        return weekdayStr;
    }

    public static String formatSlashDate(Date date) {
        return new SimpleDateFormat("yyyy/MM/dd").format(date);
    }

    public static String getTodayCompactDate() {
        return formatCompactDate(new Date());
    }
    public static String formatCompactDate(Date date) {
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }


    public static String getTodayChineseDate() {
        return formatChineseDate(new Date());
    }

    public static String formatChineseDate(Date date) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(date);
    }

    public static String getTodayDate() {
        return formatDate(new Date());
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 172,800,000 ms is two days. The multiplication stays inside int range, which tops out near
     * 2.147 billion.
     */
    public static boolean isDayAfterTomorrow(Date date) {
        long todayMillis = getTodayMillis();
        return date.getTime() - todayMillis == 24 * 60 * 60 * 1000 * 2;
    }

    /**
     * 是否是晚上（日出前或日落后）
     */
    public static boolean isCurrentlyNight(WeatherRespModel.DailyForecastBean daily) {
        return isCurrentlyNight(daily.sr, daily.ss);
    }

    /**
     * 是否是晚上（日出前或日落后）
     */
    public static boolean isCurrentlyNight(String sr, String ss) {
        // The same comparison as the list overload above: a current time equal to sr or ss counts
        // as night.
        String currentTime = formatTime(new Date());
        return currentTime.compareTo(sr) <= 0 || currentTime.compareTo(ss) >= 0;
    }

    public static boolean isCurrentlyNight2(List<WeatherRespModel.DailyForecastBean> dailyForecastBeanList) {
        if (dailyForecastBeanList == null || dailyForecastBeanList.size() == 0) {
            return false;
        }
        WeatherRespModel.DailyForecastBean daily = dailyForecastBeanList.get(0);
        return isCurrentlyNight(daily);
    }

    public static boolean isNightAtTime(List<WeatherRespModel.DailyForecastBean> dailyForecastList, String time) {
        // Only the first forecast entry's sunrise and sunset are used. An empty time, null list or
        // empty list gives false.
        if (dailyForecastList == null || dailyForecastList.size() == 0 || TextUtils.isEmpty(time)) {
            return false;
        }

        WeatherRespModel.DailyForecastBean daily = dailyForecastList.get(0);
        String sr = daily.sr;
        String ss = daily.ss;
        return time.compareTo(sr) <= 0 || time.compareTo(ss) >= 0;
    }

    public static boolean isNightNow() {
        String currentTime = formatTime(new Date());
        // Fixed 06:00 and 18:00 boundaries, each counted as night, for when no sunrise or sunset
        // data is at hand.
        return currentTime.compareTo("06:00") <= 0 || currentTime.compareTo("18:00") >= 0;
    }

    public static boolean isNightAtTime(String time) {
        return time.compareTo("06:00") <= 0 || time.compareTo("18:00") >= 0;
    }

    /**
     * 是否同月
     */
    public static boolean isSameMonth(Date date) {
        // The year is compared as well, so the same month of another year returns false.
        Calendar targetCal = Calendar.getInstance();
        Calendar currentCal = Calendar.getInstance();
        targetCal.setFirstDayOfWeek(Calendar.MONDAY);
        currentCal.setFirstDayOfWeek(Calendar.MONDAY);

        targetCal.setTime(date);
        currentCal.setTime(new Date());
        return targetCal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR)
                && targetCal.get(Calendar.MONTH) == currentCal.get(Calendar.MONTH);
    }

    /**
     * 是否同周
     */
    public static boolean isSameWeek(Date date) {
        Calendar targetCal = Calendar.getInstance();
        Calendar currentCal = Calendar.getInstance();
        // A Monday start makes a Sunday share its week number with the preceding Monday to
        // Saturday, as the WEEK_OF_YEAR comparisons below rely on.
        targetCal.setFirstDayOfWeek(Calendar.MONDAY);
        currentCal.setFirstDayOfWeek(Calendar.MONDAY);

        targetCal.setTime(date);
        currentCal.setTime(new Date());
        //近的周日和下一年的第一周是一样的，需要特殊处理
        int yearOffset = targetCal.get(Calendar.YEAR) - currentCal.get(Calendar.YEAR);
        // Near New Year a late-December date can report week 1 of the next year. Years one apart
        // therefore still compare week numbers when the earlier date is in December and the later
        // one is in January.
        if (yearOffset == 0) {
            return targetCal.get(Calendar.WEEK_OF_YEAR) == currentCal.get(Calendar.WEEK_OF_YEAR);
        } else if (yearOffset == 1 && currentCal.get(Calendar.MONTH) == Calendar.DECEMBER && targetCal.get(Calendar.MONTH) == Calendar.JANUARY) {
            //当前12月，目标是第二年
            return targetCal.get(Calendar.WEEK_OF_YEAR) == currentCal.get(Calendar.WEEK_OF_YEAR);
        } else if (yearOffset == -1 && targetCal.get(Calendar.MONTH) == Calendar.DECEMBER && currentCal.get(Calendar.MONTH) == Calendar.JANUARY) {
            //目标12月，当前是第二年
            return targetCal.get(Calendar.WEEK_OF_YEAR) == currentCal.get(Calendar.WEEK_OF_YEAR);
        }
        // Dates further apart, or one year apart outside December and January, are never the same
        // week.
        return false;
    }

    /**
     * 是否同一年
     */
    public static boolean isSameYear(Date date) {
        Calendar targetCal = Calendar.getInstance();
        Calendar currentCal = Calendar.getInstance();
        targetCal.setFirstDayOfWeek(Calendar.MONDAY);
        currentCal.setFirstDayOfWeek(Calendar.MONDAY);

        targetCal.setTime(date);
        currentCal.setTime(new Date());

        // The Monday setting has no effect on the YEAR field compared here.
        return targetCal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR);
    }
}
