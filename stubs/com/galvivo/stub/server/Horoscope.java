package com.galvivo.stub.server;

import com.galvivo.stub.server.WeatherServer.ApiException;
import com.galvivo.stub.server.WeatherServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.IsoFields;

import static com.galvivo.stub.server.WeatherServer.obj;

/**
 * Part of the weather backend stand-in (see WeatherServer): horoscope ratings and texts. A rating
 * (1..5 stars) is a stable function of the sign, the period (day, week, month or year it covers) and
 * the aspect, so the general list and a sign's detail agree; texts come from small per-rating tables.
 */
final class Horoscope {

    /** Signs: pinyin key (as the app's ConstellationUtils knows them), name. */
    private static final String[][] SIGNS = {
            {"baiyang", "白羊座"}, {"jinniu", "金牛座"}, {"shuangzi", "双子座"}, {"juxie", "巨蟹座"},
            {"shizi", "狮子座"}, {"chunv", "处女座"}, {"tiancheng", "天秤座"}, {"tianxie", "天蝎座"},
            {"sheshou", "射手座"}, {"mojie", "摩羯座"}, {"shuiping", "水瓶座"}, {"shuangyu", "双鱼座"},
    };
    private static final String[] COLORS = {"红色", "橙色", "金色", "绿色", "青色", "蓝色", "紫色", "白色", "银色", "粉色"};

    /** Texts per aspect, index = rating - 1. */
    private static final String[] GENERAL = {
            "运势低迷，凡事宜守不宜攻，静待时机。", "状态一般，做事容易拖延，需要多一点耐心。", "运势平稳，按部就班就能有所收获。",
            "运势不错，思路清晰，适合推进重要的事情。", "运势极佳，各方面都很顺利，大胆去做吧。"};
    private static final String[] LOVE = {
            "感情上容易起争执，多一些包容。", "感情平淡，需要主动一点。", "感情稳定，适合安排一次约会。",
            "桃花运不错，单身者有机会遇到心仪的人。", "感情甜蜜，与伴侣默契十足。"};
    private static final String[] WORK = {
            "工作中阻力较大，注意细节以免出错。", "工作进展缓慢，宜多和同事沟通。", "工作按计划推进，表现中规中矩。",
            "工作效率高，容易得到上司认可。", "事业运旺，适合争取新的机会。"};
    private static final String[] MONEY = {
            "财运欠佳，避免冲动消费。", "财运平平，开支需要节制。", "财运稳定，收支平衡。",
            "财运不错，有意外的小收获。", "财运亨通，投资理财有好的回报。"};
    private static final String[] HEALTH = {
            "身体容易疲劳，注意休息。", "精神状态一般，少熬夜。", "身体状况良好，保持规律作息。",
            "精力充沛，适合运动锻炼。", "状态极佳，活力满满。"};
    private static final String[] NOTICE = {
            "今天宜静心，少做决定。", "遇事多听取他人意见。", "保持平常心即可。", "把握机会，主动出击。", "好运当头，也别忘了感恩。"};

    private static String[] sign(String key) throws ApiException {
        for (String[] sign : SIGNS) {
            if (sign[0].equals(key)) return sign;
        }
        throw new ApiException(1003, "未知星座：" + key);
    }

    /** 1..5 stars for a sign, a period and an aspect; low ratings are rarer. */
    static int rating(String sign, String period, String aspect) {
        long x = (sign + "|" + period + "|" + aspect).hashCode() * 0x9E3779B97F4A7C15L;
        x = (x ^ (x >>> 29)) * 0xBF58476D1CE4E5B9L;
        double h = ((x ^ (x >>> 32)) >>> 11) * 0x1.0p-53;
        return Math.min(5, 1 + (int) (Math.pow(h, 0.7) * 5));
    }

    private static String dayPeriod(LocalDate date) {
        return date.toString();
    }

    private static String weekPeriod(LocalDate date) {
        return date.get(IsoFields.WEEK_BASED_YEAR) + "-W" + date.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
    }

    private static String monthPeriod(LocalDate date) {
        return date.getYear() + "-" + date.getMonthValue();
    }

    private static String yearPeriod(LocalDate date) {
        return String.valueOf(date.getYear());
    }

    // api/v1/common/astro/general: the summary rating of every sign for yesterday .. this year
    static JsonObject general(Call call) throws ApiException {
        LocalDate date = call.date("start");
        JsonArray stars = new JsonArray();
        for (String[] sign : SIGNS) {
            String key = sign[0];
            stars.add(obj("key", key,
                    "yesterday_summary_star", rating(key, dayPeriod(date.minusDays(1)), "summary"),
                    "day_summary_star", rating(key, dayPeriod(date), "summary"),
                    "tomorrow_summary_star", rating(key, dayPeriod(date.plusDays(1)), "summary"),
                    "week_summary_star", rating(key, weekPeriod(date), "summary"),
                    "month_summary_star", rating(key, monthPeriod(date), "summary"),
                    "year_summary_star", rating(key, yearPeriod(date), "summary")));
        }
        return obj("stars", stars);
    }

    // api/v1/common/astro/star: one sign's ratings and texts for today, tomorrow, this week, month, year
    static JsonObject star(Call call) throws ApiException {
        String key = Cities.trim(call.str("star"));
        sign(key);
        LocalDate today = call.today();
        return obj("day", period(key, dayPeriod(today)),
                "tomorrow", period(key, dayPeriod(today.plusDays(1))),
                "week", period(key, weekPeriod(today)),
                "month", period(key, monthPeriod(today)),
                "year", period(key, yearPeriod(today)));
    }

    private static JsonObject period(String key, String period) {
        int summary = rating(key, period, "summary");
        int love = rating(key, period, "love");
        int work = rating(key, period, "work");
        int money = rating(key, period, "money");
        int health = rating(key, period, "health");
        int lucky = rating(key, period, "lucky") + rating(key, period, "number");
        String match = SIGNS[(Math.abs((key + period).hashCode()) + love) % SIGNS.length][1];
        return obj("summary_star", summary, "general_txt", GENERAL[summary - 1],
                "love_star", love, "love_txt", LOVE[love - 1],
                "work_star", work, "work_txt", WORK[work - 1],
                "money_star", money, "money_txt", MONEY[money - 1],
                "health_star", health, "health_txt", HEALTH[health - 1],
                "lucky_color", COLORS[(lucky + summary) % COLORS.length],
                "lucky_num", String.valueOf(lucky - 1),
                "match_star", match,
                "notice", NOTICE[summary - 1]);
    }
}
