package com.galvivo.stub.server;

import com.galvivo.stub.server.WeatherServer.ApiException;
import com.galvivo.stub.server.WeatherServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ChineseCalendar;
import com.ibm.icu.util.TimeZone;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

import static com.galvivo.stub.server.WeatherServer.obj;

/**
 * Part of the weather backend stand-in (see WeatherServer): the Chinese calendar of a date. The lunar
 * date comes from ICU4J's ChineseCalendar; the sexagenary (ganzhi) year, the day officer (建除十二神)
 * with its yi/ji and the holidays are computed here from small tables.
 */
final class Almanac {

    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String DIGITS = "一二三四五六七八九十";
    /** 1949-10-01 was a 甲子 day: the day cycle counts from it. */
    private static final LocalDate JIAZI_DAY = LocalDate.of(1949, 10, 1);

    /** The twelve day officers with what each is good (yi) and bad (ji) for. */
    private static final String[][] OFFICERS = {
            {"建", "出行 上任 会友 祈福", "动土 开仓 嫁娶"},
            {"除", "祭祀 沐浴 扫舍 求医", "嫁娶 出行 移徙"},
            {"满", "祈福 祭祀 嫁娶 开市 纳财", "动土 栽种 上任"},
            {"平", "修饰垣墙 平治道涂 祭祀", "嫁娶 开市 安葬"},
            {"定", "祭祀 祈福 嫁娶 订盟 纳畜", "出行 诉讼 移徙"},
            {"执", "祭祀 祈福 捕捉 纳财", "开市 出行 移徙"},
            {"破", "求医 破屋 坏垣", "嫁娶 开市 出行 安床"},
            {"危", "祭祀 祈福 安床 纳财", "登高 行船 出行"},
            {"成", "开市 嫁娶 入学 出行 签约", "诉讼 词讼"},
            {"收", "纳财 收账 捕捉 纳畜", "出行 安葬 放债"},
            {"开", "开市 开业 入宅 出行 求嗣", "安葬 动土 伐木"},
            {"闭", "筑堤 补垣 塞穴 收藏", "开市 出行 动土 嫁娶"},
    };

    /** Holidays on fixed Gregorian dates: month, day, name, wiki key. */
    private static final Object[][] SOLAR_HOLIDAYS = {
            {1, 1, "元旦", "yuandan"}, {2, 14, "情人节", "qingrenjie"}, {3, 8, "妇女节", "funvjie"},
            {3, 12, "植树节", "zhishujie"}, {5, 1, "劳动节", "laodongjie"}, {5, 4, "青年节", "qingnianjie"},
            {6, 1, "儿童节", "ertongjie"}, {7, 1, "建党节", "jiandangjie"}, {8, 1, "建军节", "jianjunjie"},
            {9, 10, "教师节", "jiaoshijie"}, {10, 1, "国庆节", "guoqingjie"}, {12, 25, "圣诞节", "shengdanjie"},
    };

    /** Holidays on lunar dates: lunar month, day, name, wiki key. */
    private static final Object[][] LUNAR_HOLIDAYS = {
            {1, 1, "春节", "chunjie"}, {1, 15, "元宵节", "yuanxiaojie"}, {2, 2, "龙抬头", "longtaitou"},
            {5, 5, "端午节", "duanwujie"}, {7, 7, "七夕节", "qixijie"}, {7, 15, "中元节", "zhongyuanjie"},
            {8, 15, "中秋节", "zhongqiujie"}, {9, 9, "重阳节", "chongyangjie"}, {12, 8, "腊八节", "labajie"},
    };

    /** A date's lunar month (1..12), day (1..30) and whether the month is a leap month, and its year cycle. */
    static final class Lunar {
        final int month;
        final int day;
        final boolean leap;
        /** 1..60 in the sexagenary cycle. */
        final int cycleYear;

        Lunar(int month, int day, boolean leap, int cycleYear) {
            this.month = month;
            this.day = day;
            this.leap = leap;
            this.cycleYear = cycleYear;
        }

        String monthName() {
            return (leap ? "闰" : "") + MONTHS[month - 1];
        }

        String dayName() {
            if (day == 10) return "初十";
            if (day == 20) return "二十";
            if (day == 30) return "三十";
            return DAY_TENS[day / 10] + DIGITS.charAt(day % 10 - 1);
        }

        /** e.g. 甲辰年 */
        String ganzhiYear() {
            return "" + STEMS.charAt((cycleYear - 1) % 10) + BRANCHES.charAt((cycleYear - 1) % 12) + "年";
        }
    }

    static Lunar lunar(LocalDate date) {
        ChineseCalendar calendar = new ChineseCalendar(TimeZone.getTimeZone("Asia/Shanghai"));
        calendar.setTimeInMillis(date.atTime(12, 0).atZone(WeatherServer.CHINA).toInstant().toEpochMilli());
        return new Lunar(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.IS_LEAP_MONTH) == 1, calendar.get(Calendar.YEAR));
    }

    /** 0..59: the day's place in the sexagenary cycle. */
    static int dayCycle(LocalDate date) {
        return (int) Math.floorMod(ChronoUnit.DAYS.between(JIAZI_DAY, date), 60L);
    }

    /** The day officer: the day branch counted from the month branch (the first lunar month is 寅). */
    private static String[] officer(LocalDate date) {
        int monthBranch = (lunar(date).month + 1) % 12;
        int dayBranch = dayCycle(date) % 12;
        return OFFICERS[Math.floorMod(dayBranch - monthBranch, 12)];
    }

    static String yi(LocalDate date) {
        return officer(date)[1];
    }

    static String ji(LocalDate date) {
        return officer(date)[2];
    }

    /** e.g. 农历冬月十六 */
    static String nongli(LocalDate date) {
        Lunar lunar = lunar(date);
        return "农历" + lunar.monthName() + lunar.dayName();
    }

    /** The holidays that fall on the date, each with a wiki page on this server. */
    static List<JsonObject> holidays(LocalDate date, String base) {
        List<JsonObject> list = new ArrayList<>();
        for (Object[] h : SOLAR_HOLIDAYS) {
            if (date.getMonthValue() == (int) h[0] && date.getDayOfMonth() == (int) h[1]) {
                list.add(holiday((String) h[2], (String) h[3], base));
            }
        }
        Lunar lunar = lunar(date);
        for (Object[] h : LUNAR_HOLIDAYS) {
            if (!lunar.leap && lunar.month == (int) h[0] && lunar.day == (int) h[1]) {
                list.add(holiday((String) h[2], (String) h[3], base));
            }
        }
        Lunar next = lunar(date.plusDays(1));
        if (next.month == 1 && next.day == 1 && !next.leap) {
            list.add(holiday("除夕", "chuxi", base));
        }
        if (date.getMonthValue() == 4 && date.getDayOfMonth() == qingmingDay(date.getYear())) {
            list.add(holiday("清明节", "qingmingjie", base));
        }
        LocalDate mothersDay = LocalDate.of(date.getYear(), 5, 1).with(TemporalAdjusters.dayOfWeekInMonth(2, DayOfWeek.SUNDAY));
        if (date.equals(mothersDay)) {
            list.add(holiday("母亲节", "muqinjie", base));
        }
        LocalDate fathersDay = LocalDate.of(date.getYear(), 6, 1).with(TemporalAdjusters.dayOfWeekInMonth(3, DayOfWeek.SUNDAY));
        if (date.equals(fathersDay)) {
            list.add(holiday("父亲节", "fuqinjie", base));
        }
        return list;
    }

    /** The April day of the Qingming solar term (the usual formula, good for 1901-2099). */
    private static int qingmingDay(int year) {
        int y = year % 100;
        double c = year >= 2000 ? 4.81 : 5.59;
        return (int) (y * 0.2422 + c) - y / 4;
    }

    private static JsonObject holiday(String name, String key, String base) {
        return obj("name", name, "wiki", base + "files/wiki/holiday-" + key + ".html");
    }

    /** One day of the calendar as ChineseCalendarRespModel.ResultsBean. */
    static JsonObject day(LocalDate date, String base) {
        Lunar lunar = lunar(date);
        return obj("date", date.toString(),
                "lunar_month_name", lunar.monthName(),
                "lunar_day_name", lunar.dayName(),
                "ganzhi_year", lunar.ganzhiYear(),
                "yi", yi(date),
                "ji", ji(date),
                "holidays", WeatherServer.arr(holidays(date, base)));
    }

    // api/v1/common/chinese_calendar: start (yyyy-MM-dd, empty = today) and days (1..60, 0 = 1)
    static JsonObject chineseCalendar(Call call) throws ApiException {
        LocalDate start = call.date("start");
        int days = call.integer("days", 1);
        if (days == 0) days = 1;
        if (days < 0 || days > 60) {
            throw new ApiException(1002, "天数超出范围：" + days);
        }
        JsonArray results = new JsonArray();
        for (int i = 0; i < days; i++) {
            results.add(day(start.plusDays(i), call.base));
        }
        return obj("results", results);
    }

    /** Wiki text of a holiday key, or null. */
    static String holidayWiki(String key) {
        for (Object[][] table : new Object[][][]{SOLAR_HOLIDAYS, LUNAR_HOLIDAYS}) {
            for (Object[] h : table) {
                if (h[3].equals(key)) {
                    String when = table == SOLAR_HOLIDAYS ? "公历" + h[0] + "月" + h[1] + "日" : "农历" + MONTHS[(int) h[0] - 1] + dayText((int) h[1]);
                    return h[2] + "：每年" + when + "。";
                }
            }
        }
        switch (key) {
            case "chuxi": return "除夕：农历一年的最后一天，春节的前一天。";
            case "qingmingjie": return "清明节：二十四节气之一，在公历4月4日至6日之间。";
            case "muqinjie": return "母亲节：每年5月的第二个星期日。";
            case "fuqinjie": return "父亲节：每年6月的第三个星期日。";
            default: return null;
        }
    }

    private static String dayText(int day) {
        return new Lunar(1, day, false, 1).dayName();
    }
}
