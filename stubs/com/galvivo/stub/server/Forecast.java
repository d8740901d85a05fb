/*
 * Produces every weather value from the city's fixed climate numbers, the day of the year and a
 * hash of city, date and purpose, not from observations or a forecast feed. As a result, one city
 * on one day always gives the same daily values. The sun times and the AQI breakpoints are the
 * only parts that follow standard formulas and tables.
 */
package com.galvivo.stub.server;

import com.galvivo.stub.server.Cities.City;
import com.galvivo.stub.server.WeatherServer.ApiException;
import com.galvivo.stub.server.WeatherServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.galvivo.stub.server.WeatherServer.arr;
import static com.galvivo.stub.server.WeatherServer.obj;

/**
 * Part of the weather backend stand-in (see WeatherServer): the weather of a city on a date, derived
 * from the city's climate numbers (Cities) and the day of the year, with a stable per-city-and-day
 * variation, so answers differ by city and by day and stay the same for the same request. Sun times
 * are computed from the coordinates; air quality values follow China's AQI breakpoints.
 */
final class Forecast {

    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String[] WIND_DIRS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};

    /** Condition codes (as the app's icons know them) and their texts. */
    private static final String[][] CONDITIONS = {
            {"100", "晴"}, {"101", "多云"}, {"104", "阴"}, {"302", "雷阵雨"}, {"305", "小雨"}, {"306", "中雨"},
            {"307", "大雨"}, {"400", "小雪"}, {"401", "中雪"}, {"402", "大雪"}, {"404", "雨夹雪"}, {"501", "雾"}, {"502", "霾"},
    };

    /** Pollutants of the air detail: label, name, the 7 IAQI breakpoint concentrations, share of the AQI. */
    private static final Object[][] POLLUTANTS = {
            {"PM2.5", "细颗粒物", new int[]{0, 35, 75, 115, 150, 250, 500}, 1.0},
            {"PM10", "可吸入颗粒物", new int[]{0, 50, 150, 250, 350, 420, 600}, 0.8},
            {"NO2", "二氧化氮", new int[]{0, 40, 80, 180, 280, 565, 940}, 0.5},
            {"SO2", "二氧化硫", new int[]{0, 50, 150, 475, 800, 1600, 2620}, 0.2},
            {"O3", "臭氧", new int[]{0, 160, 200, 300, 400, 800, 1200}, 0.6},
            {"CO", "一氧化碳", new int[]{0, 2, 4, 14, 24, 36, 60}, 0.3},
    };
    private static final int[] AQI_POINTS = {0, 50, 100, 150, 200, 300, 500};
    private static final String[] QUALITIES = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};
    private static final String[] AIR_TIPS = {
            "空气质量令人满意，基本无空气污染，各类人群可正常活动。",
            "空气质量可接受，极少数异常敏感人群应减少户外活动。",
            "易感人群症状有轻度加剧，儿童、老年人及心脏病、呼吸系统疾病患者应减少长时间、高强度的户外锻炼。",
            "进一步加剧易感人群症状，儿童、老年人及心脏病、呼吸系统疾病患者避免长时间、高强度的户外锻炼。",
            "心脏病和肺病患者症状显著加剧，儿童、老年人和心脏病、肺病患者应停留在室内，一般人群减少户外运动。",
            "健康人群运动耐受力降低，儿童、老年人和病人应当留在室内，一般人群应避免户外活动。",
    };

    /** Alarm types: type, key, the four levels' criteria, guide messages. */
    private static final String[][] ALARMS = {
            {"大风", "dafeng", "平均风力达6级以上", "平均风力达8级以上", "平均风力达10级以上", "平均风力达12级以上",
                    "关好门窗，加固围板、棚架等易被风吹动的搭建物|行人尽量少骑自行车，不要在广告牌、临时搭建物下逗留|注意高空坠物"},
            {"高温", "gaowen", "", "连续三天最高气温35℃以上", "24小时内最高气温37℃以上", "24小时内最高气温40℃以上",
                    "避免在高温时段进行户外活动|注意防暑降温，多饮水|高温条件下作业的人员应缩短连续工作时间"},
            {"寒潮", "hanchao", "48小时内气温下降8℃以上", "24小时内气温下降10℃以上", "24小时内气温下降12℃以上", "24小时内气温下降16℃以上",
                    "注意添衣保暖|做好防风、防冻准备|老弱病人注意防寒"},
            {"暴雨", "baoyu", "12小时内降雨量达50毫米以上", "6小时内降雨量达50毫米以上", "3小时内降雨量达50毫米以上", "3小时内降雨量达100毫米以上",
                    "避免在低洼地带停留|注意城市内涝，绕开积水路段|检查排水设施"},
            {"雷电", "leidian", "", "6小时内可能发生雷电活动", "2小时内发生雷电活动的可能性很大", "2小时内发生雷电活动的可能性非常大",
                    "尽量避免户外活动|不要在大树、电线杆下避雨|关闭不必要的家用电器"},
            {"大雪", "daxue", "12小时内降雪量达4毫米以上", "12小时内降雪量达6毫米以上", "6小时内降雪量达10毫米以上", "6小时内降雪量达15毫米以上",
                    "注意道路结冰，减速慢行|做好防寒保暖|及时清扫积雪"},
            {"霾", "mai", "", "能见度小于3000米的霾", "能见度小于2000米的中度霾", "能见度小于1000米的重度霾",
                    "减少户外活动，外出佩戴口罩|关闭门窗|老人、儿童及呼吸道疾病患者留在室内"},
    };
    private static final String[] LEVELS = {"蓝色", "黄色", "橙色", "红色"};

    /** Life-style indices: type, name, encyclopedia note. */
    private static final String[][] LIFESTYLES = {
            {"comf", "舒适度", "舒适度指数根据气温、湿度和风综合评价人体对天气的感受。"},
            {"drsg", "穿衣", "穿衣指数根据气温、湿度和风等给出着装建议，气温越低建议穿得越厚。"},
            {"flu", "感冒", "感冒指数根据气温变化、湿度等评价感冒发生的可能性，昼夜温差大时感冒易发。"},
            {"sport", "运动", "运动指数根据天气、气温和空气质量评价户外运动是否适宜。"},
            {"trav", "旅游", "旅游指数根据天气、风和气温评价出游的适宜程度。"},
            {"uv", "紫外线", "紫外线指数表示太阳紫外线辐射的强弱，分为最弱、弱、中等、强、很强五级。"},
            {"cw", "洗车", "洗车指数根据过去和未来的天气评价洗车是否适宜，有雨时不宜洗车。"},
            {"air", "空气污染扩散条件", "空气污染扩散条件指数根据风力和天气评价大气对污染物的扩散能力。"},
    };
    private static final String[] LEVEL_COLORS = {"#4CAF50", "#FFB300", "#F4511E"};

    /** The weather of one city on one day. */
    static final class Day {
        LocalDate date;
        String condD;
        String condN;
        int tmax;
        int tmin;
        int hum;
        int windDir;
        int windSc;
        int aqi;
        int pop;
        double pcpn;
        int uv;
        int pres;
        int vis;
        int cloud;
        String sr;
        String ss;
    }

    /** One index value: its short text, level (0 good, 1 fair, 2 poor) and advice. */
    static final class Index {
        final String type;
        final String name;
        final String brf;
        final int level;
        final String txt;

        Index(String type, String name, String brf, int level, String txt) {
            this.type = type;
            this.name = name;
            this.brf = brf;
            this.level = level;
            this.txt = txt;
        }
    }

    private final Themes themes;

    Forecast(Themes themes) {
        this.themes = themes;
    }

    // ---------------------------------------------------------------- the model

    /** A stable pseudo-random number in [0, 1) for a city, a date and a purpose. */
    static double h01(City c, LocalDate date, String salt) {
        long x = c.id.hashCode() * 0x9E3779B97F4A7C15L + date.toEpochDay() * 0xBF58476D1CE4E5B9L + salt.hashCode();
        x = (x ^ (x >>> 30)) * 0xBF58476D1CE4E5B9L;
        x = (x ^ (x >>> 27)) * 0x94D049BB133111EBL;
        x = x ^ (x >>> 31);
        return (x >>> 11) * 0x1.0p-53;
    }

    private static boolean rainy(String code) {
        return code.startsWith("3") || code.startsWith("4");
    }

    static String condText(String code) {
        for (String[] c : CONDITIONS) {
            if (c[0].equals(code)) return c[1];
        }
        return "未知";
    }

    static Day day(City c, LocalDate date) {
        double season = -Math.cos(2 * Math.PI * (date.getDayOfYear() - 20) / 365.0); // -1 mid-January, +1 mid-July
        double mean = c.meanTemp + c.amplitude * season + (h01(c, date, "t") - 0.5) * 5;
        double wet = Math.max(0.05, Math.min(0.8, c.wetness * (1 + 0.6 * season)));
        Day d = new Day();
        d.date = date;
        d.condD = condition(c, date, "d", wet, mean + c.dailyRange / 2);
        d.condN = condition(c, date, "n", wet, mean - c.dailyRange / 2);
        boolean rain = rainy(d.condD) || rainy(d.condN);

        d.aqi = Math.max(12, (int) Math.round(c.aqiBase * (0.55 + h01(c, date, "a") * 0.9) * (1 - 0.25 * season) * (rain ? 0.6 : 1)));
        if (d.aqi > 160 && !rainy(d.condD)) d.condD = "502";
        if (d.aqi > 160 && !rainy(d.condN)) d.condN = "502";

        double range = c.dailyRange * (rainy(d.condD) ? 0.55 : "104".equals(d.condD) ? 0.75 : 1);
        d.tmax = (int) Math.round(mean + range / 2);
        d.tmin = (int) Math.round(mean - range / 2);
        d.hum = clamp((int) Math.round(30 + 55 * wet + (rain ? 25 : "104".equals(d.condD) ? 10 : 0) + (h01(c, date, "h") - 0.5) * 14), 12, 98);
        if (d.hum >= 95 && !rainy(d.condN)) d.condN = "501";
        d.windDir = (int) (h01(c, date, "wd") * 8);
        d.windSc = clamp(c.windBase + (int) Math.floor(h01(c, date, "ws") * 3) - 1 + ("307".equals(d.condD) || "302".equals(d.condD) ? 1 : 0), 1, 7);
        if ("大风".equals(c.standingAlarm)) d.windSc = Math.max(d.windSc, 6 + (h01(c, date, "ws") < 0.5 ? 0 : 1));
        d.pop = rain ? 55 + (int) (h01(c, date, "p") * 40) : (int) (h01(c, date, "p") * 20);
        d.pcpn = rain ? precipitation(rainy(d.condD) ? d.condD : d.condN, h01(c, date, "pc")) : 0;
        d.uv = clamp((int) Math.round(3 + 2.5 * (season + 1) + (35 - c.lat) / 6 + c.altitude / 1500.0
                + ("100".equals(d.condD) ? 1 : "101".equals(d.condD) ? 0 : rainy(d.condD) ? -4 : -3)), 1, 11);
        d.pres = (int) Math.round(1013 * Math.exp(-c.altitude / 8400.0) - 9 * season - (rain ? 5 : 0) + (h01(c, date, "pr") - 0.5) * 6);
        d.vis = "501".equals(d.condN) && "501".equals(d.condD) ? 1 : "502".equals(d.condD) ? 2 + (int) (h01(c, date, "v") * 3)
                : rainy(d.condD) ? 3 + (int) (h01(c, date, "v") * 7) : 12 + (int) (h01(c, date, "v") * 18);
        d.cloud = "100".equals(d.condD) ? (int) (h01(c, date, "cl") * 15) : "101".equals(d.condD) ? 30 + (int) (h01(c, date, "cl") * 40)
                : 85 + (int) (h01(c, date, "cl") * 15);
        double[] sun = sunTimes(c, date);
        d.sr = hhmm(sun[0]);
        d.ss = hhmm(sun[1]);
        return d;
    }

    private static String condition(City c, LocalDate date, String salt, double wet, double temp) {
        double r = h01(c, date, "c" + salt);
        if (r < wet) {
            double i = h01(c, date, "i" + salt);
            if (temp <= 1) return i < 0.6 ? "400" : i < 0.9 ? "401" : "402";
            if (temp <= 4 && i < 0.2) return "404";
            return i < 0.5 ? "305" : i < 0.75 ? "306" : i < 0.88 ? "307" : temp > 14 ? "302" : "306";
        }
        if (r < wet + 0.22) return "104";
        if (r < wet + 0.5) return "101";
        return "100";
    }

    private static double precipitation(String code, double h) {
        switch (code) {
            case "305": return round1(0.5 + h * 9);
            case "306": return round1(10 + h * 14);
            case "307": return round1(25 + h * 30);
            case "302": return round1(5 + h * 25);
            default: return round1(0.5 + h * 5);
        }
    }

    /** Sunrise and sunset in Beijing time (hours), from latitude, longitude and the day of the year. */
    static double[] sunTimes(City c, LocalDate date) {
        int n = date.getDayOfYear();
        double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + n) / 365.0);
        double lat = Math.toRadians(c.lat);
        double cosH = (Math.sin(Math.toRadians(-0.833)) - Math.sin(lat) * Math.sin(decl)) / (Math.cos(lat) * Math.cos(decl));
        double halfDay = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosH)))) / 15;
        double b = 2 * Math.PI * (n - 81) / 364.0;
        double equationOfTime = 9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b);
        double noon = 12 - (c.lon - 120) / 15 - equationOfTime / 60;
        return new double[]{noon - halfDay, noon + halfDay};
    }

    /** The temperature at a moment: lowest at sunrise, highest two hours after solar noon, cosine in between. */
    static double temperatureAt(City c, LocalDateTime time) {
        LocalDate date = time.toLocalDate();
        double hour = time.getHour() + time.getMinute() / 60.0;
        Day today = day(c, date);
        double[] sun = sunTimes(c, date);
        double sunrise = sun[0];
        double peak = (sun[0] + sun[1]) / 2 + 2;
        if (hour < sunrise) {
            Day yesterday = day(c, date.minusDays(1));
            return ease(yesterday.tmax, today.tmin, (hour + 24 - peak) / (sunrise + 24 - peak));
        }
        if (hour <= peak) {
            return ease(today.tmin, today.tmax, (hour - sunrise) / (peak - sunrise));
        }
        Day tomorrow = day(c, date.plusDays(1));
        double nextSunrise = sunTimes(c, date.plusDays(1))[0];
        return ease(today.tmax, tomorrow.tmin, (hour - peak) / (24 + nextSunrise - peak));
    }

    private static double ease(double from, double to, double f) {
        f = Math.max(0, Math.min(1, f));
        return from + (to - from) * (1 - Math.cos(Math.PI * f)) / 2;
    }

    static boolean isNight(Day d, LocalDateTime time) {
        String hm = time.format(DateTimeFormatter.ofPattern("HH:mm"));
        return hm.compareTo(d.sr) <= 0 || hm.compareTo(d.ss) >= 0;
    }

    static String quality(int aqi) {
        return QUALITIES[band(aqi, AQI_POINTS)];
    }

    /** 0..5: which of the six segments of the 7 breakpoints holds the value. */
    private static int band(double value, int[] points) {
        for (int i = 1; i < points.length - 1; i++) {
            if (value <= points[i]) return i - 1;
        }
        return points.length - 2;
    }

    /** The concentration whose individual AQI is iaqi, by the pollutant's breakpoints. */
    private static double concentration(double iaqi, int[] points) {
        int i = band(iaqi, AQI_POINTS);
        double f = (iaqi - AQI_POINTS[i]) / (AQI_POINTS[i + 1] - AQI_POINTS[i]);
        return points[i] + f * (points[i + 1] - points[i]);
    }

    /** Concentrations of the six pollutants for a day's AQI (PM2.5 the main one); CO in mg/m3. */
    private static double[] pollutants(City c, Day d) {
        double[] values = new double[POLLUTANTS.length];
        for (int i = 0; i < POLLUTANTS.length; i++) {
            double share = (double) POLLUTANTS[i][3] * (i == 0 ? 1 : 0.8 + h01(c, d.date, "pol" + i) * 0.4);
            double value = concentration(Math.min(500, d.aqi * share), (int[]) POLLUTANTS[i][2]);
            values[i] = i == 5 ? round1(value) : Math.round(value);
        }
        return values;
    }

    // ---------------------------------------------------------------- derived texts

    private static String windText(Day d) {
        return WIND_DIRS[d.windDir] + " " + d.windSc + "级";
    }

    private static String condPair(Day d) {
        return d.condD.equals(d.condN) ? condText(d.condD) : condText(d.condD) + "转" + condText(d.condN);
    }

    static String tts(City c, Day d) {
        return c.city.replace("市", "") + c.district + "，今天" + condPair(d) + "，" + d.tmin + "到" + d.tmax + "度，"
                + WIND_DIRS[d.windDir] + d.windSc + "级，空气质量" + quality(d.aqi) + "。";
    }

    /** The life-style indices of a day (with the licence-plate restriction on weekdays where the city has it). */
    static List<Index> indices(City c, Day d, Day next) {
        List<Index> list = new ArrayList<>();
        double mean = (d.tmax + d.tmin) / 2.0;
        boolean rain = rainy(d.condD) || rainy(d.condN);

        String comf = mean < 0 ? "很不舒适" : mean < 8 ? "较不舒适" : mean < 14 ? "较舒适" : mean <= 26 ? "舒适" : mean <= 30 ? "较舒适" : "很不舒适";
        int comfLevel = "舒适".equals(comf) ? 0 : "较舒适".equals(comf) ? 1 : 2;
        list.add(new Index("comf", "舒适度", comf, comfLevel, "白天" + condText(d.condD) + "，" + d.tmin + "～" + d.tmax + "℃，湿度" + d.hum + "%，体感" + comf + "。"));

        String[] drsg = d.tmax >= 28 ? new String[]{"炎热", "建议穿短衫、短裤等清凉夏季服装。"}
                : d.tmax >= 23 ? new String[]{"热", "建议穿短衫、薄长裤等夏季服装。"}
                : d.tmax >= 18 ? new String[]{"舒适", "建议穿长袖衬衫、单裤等服装。"}
                : d.tmax >= 13 ? new String[]{"较舒适", "建议穿薄外套、针织衫等服装。"}
                : d.tmax >= 5 ? new String[]{"较冷", "建议穿大衣、厚毛衣等保暖服装。"}
                : d.tmax >= -5 ? new String[]{"冷", "建议穿棉衣、羽绒服等冬季服装。"}
                : new String[]{"寒冷", "建议穿厚羽绒服、戴帽子手套等隆冬服装。"};
        list.add(new Index("drsg", "穿衣", drsg[0], d.tmax >= 13 && d.tmax < 28 ? 0 : 1, drsg[1]));

        boolean fluProne = d.tmax - d.tmin >= 10 || d.tmin < 0;
        String flu = fluProne && rain ? "易发" : fluProne || rain && mean < 10 ? "较易发" : "少发";
        list.add(new Index("flu", "感冒", flu, "少发".equals(flu) ? 0 : "较易发".equals(flu) ? 1 : 2,
                "少发".equals(flu) ? "各项气象条件适宜，发生感冒机率较低。" : "昼夜温差较大，请适当增减衣服，体质较弱的朋友注意防护。"));

        boolean badSport = rain || d.aqi > 150 || d.tmax >= 35 || d.tmax < -5;
        String sport = badSport ? "较不宜" : d.aqi > 100 || d.windSc >= 4 ? "较适宜" : "适宜";
        list.add(new Index("sport", "运动", sport, badSport ? 2 : "较适宜".equals(sport) ? 1 : 0,
                badSport ? "天气条件不太好，建议在室内进行运动。" : "天气较好，适宜户外运动。"));

        boolean badTrip = "307".equals(d.condD) || "402".equals(d.condD) || d.windSc >= 6;
        String trav = badTrip ? "较不宜" : rain ? "较适宜" : "适宜";
        list.add(new Index("trav", "旅游", trav, badTrip ? 2 : rain ? 1 : 0,
                badTrip ? "天气不佳，出游请注意安全。" : rain ? "有降水，出游请带好雨具。" : "天气较好，适宜出游。"));

        String uv = d.uv <= 2 ? "最弱" : d.uv <= 4 ? "弱" : d.uv <= 6 ? "中等" : d.uv <= 9 ? "强" : "很强";
        list.add(new Index("uv", "紫外线", uv, d.uv <= 4 ? 0 : d.uv <= 6 ? 1 : 2,
                d.uv <= 4 ? "紫外线较弱，外出可不采取防护措施。" : "紫外线较强，外出请涂抹防晒霜、戴遮阳帽。"));

        boolean wetSoon = rain || rainy(next.condD);
        String cw = wetSoon ? "不宜" : next.pop > 15 || d.aqi > 150 ? "较适宜" : "适宜";
        list.add(new Index("cw", "洗车", cw, wetSoon ? 2 : "较适宜".equals(cw) ? 1 : 0,
                wetSoon ? "近期有降水，洗车后容易被雨水弄脏。" : "近期无雨，适宜洗车。"));

        String air = d.windSc >= 3 || rain ? "良" : d.aqi > 150 ? "较差" : "中";
        list.add(new Index("air", "空气污染扩散条件", air, "良".equals(air) ? 0 : "中".equals(air) ? 1 : 2,
                "良".equals(air) ? "气象条件有利于空气污染物扩散。" : "气象条件不利于空气污染物扩散，请注意防护。"));

        String weihao = weihao(c, d.date);
        if (weihao != null) {
            list.add(new Index("traffic", "尾号限行", weihao, 1, "今日尾号" + weihao + "的机动车限行，请合理安排出行。"));
        }
        return list;
    }

    /** The plate endings restricted on a weekday in a city that has the rule, or null. */
    static List<Integer> weihaoNumbers(City c, LocalDate date) {
        if (!c.traffic || date.getDayOfWeek() == DayOfWeek.SATURDAY || date.getDayOfWeek() == DayOfWeek.SUNDAY) {
            return null;
        }
        int n = date.getDayOfWeek().getValue(); // 1..5
        return Arrays.asList(n, (n + 5) % 10);
    }

    private static String weihao(City c, LocalDate date) {
        List<Integer> numbers = weihaoNumbers(c, date);
        return numbers == null ? null : numbers.get(0) + "和" + numbers.get(1);
    }

    /** The alarms a city has on a day: its standing one, and those the day's weather calls for. */
    static List<String[]> alarmsOf(City c, Day d, Day yesterday) {
        List<String[]> list = new ArrayList<>(); // {type, level}
        if ("大风".equals(c.standingAlarm) || d.windSc >= 6) list.add(new String[]{"大风", d.windSc >= 7 ? "黄色" : "蓝色"});
        if (d.tmax >= 35) list.add(new String[]{"高温", d.tmax >= 40 ? "红色" : d.tmax >= 37 ? "橙色" : "黄色"});
        if (yesterday.tmin - d.tmin >= 8 && d.tmin <= 4) list.add(new String[]{"寒潮", yesterday.tmin - d.tmin >= 10 ? "黄色" : "蓝色"});
        if ("307".equals(d.condD)) list.add(new String[]{"暴雨", d.pcpn >= 40 ? "黄色" : "蓝色"});
        if ("302".equals(d.condD)) list.add(new String[]{"雷电", "黄色"});
        if ("402".equals(d.condD)) list.add(new String[]{"大雪", "蓝色"});
        if (d.aqi >= 200) list.add(new String[]{"霾", d.aqi >= 300 ? "橙色" : "黄色"});
        return list;
    }

    private static String[] alarmRow(String type) {
        for (String[] row : ALARMS) {
            if (row[0].equals(type)) return row;
        }
        throw new IllegalArgumentException(type);
    }

    private static String alarmTitle(City c, String[] alarm) {
        return c.city + c.district + "气象台发布" + alarm[0] + alarm[1] + "预警信号";
    }

    private static String alarmText(City c, String[] alarm) {
        String[] row = alarmRow(alarm[0]);
        String criteria = row[2 + Arrays.asList(LEVELS).indexOf(alarm[1])];
        return c.district + "目前" + (criteria.isEmpty() ? "出现" + alarm[0] + "天气" : criteria) + "，请注意防范。";
    }

    // ---------------------------------------------------------------- JSON parts

    private static JsonObject dailyBean(Day d) {
        return obj("date", d.date.toString(), "sr", d.sr, "ss", d.ss,
                "cond_code_d", d.condD, "cond_txt_d", condText(d.condD), "cond_code_n", d.condN, "cond_txt_n", condText(d.condN),
                "tmp_max", String.valueOf(d.tmax), "tmp_min", String.valueOf(d.tmin),
                "uv_index", String.valueOf(d.uv), "hum", String.valueOf(d.hum), "pres", String.valueOf(d.pres),
                "vis", String.valueOf(d.vis), "cloud", String.valueOf(d.cloud),
                "wind_dir", WIND_DIRS[d.windDir], "wind_sc", String.valueOf(d.windSc),
                "pop", String.valueOf(d.pop), "pcpn", String.valueOf(d.pcpn),
                "aqi", String.valueOf(d.aqi), "qlty", quality(d.aqi));
    }

    private static JsonObject hourlyBean(City c, LocalDateTime time) {
        Day d = day(c, time.toLocalDate());
        String cond = isNight(d, time) ? d.condN : d.condD;
        int tmp = (int) Math.round(temperatureAt(c, time));
        int aqi = Math.max(10, (int) Math.round(d.aqi * (0.85 + h01(c, d.date, "ha" + time.getHour()) * 0.3)));
        return obj("time", time.format(MINUTE), "tmp", String.valueOf(tmp), "cond_code", cond, "cond_txt", condText(cond),
                "pop", String.valueOf(rainy(cond) ? d.pop : d.pop / 3), "hum", String.valueOf(d.hum),
                "wind_dir", WIND_DIRS[d.windDir], "wind_sc", String.valueOf(d.windSc),
                "pcpn", String.valueOf(rainy(cond) ? round1(d.pcpn / 12) : 0.0), "pres", String.valueOf(d.pres),
                "cloud", String.valueOf(d.cloud), "dew", String.valueOf(tmp - (100 - d.hum) / 5), "vis", String.valueOf(d.vis),
                "aqi", String.valueOf(aqi), "qlty", quality(aqi));
    }

    private static JsonArray hourly(City c, ZonedDateTime now) {
        JsonArray list = new JsonArray();
        LocalDateTime start = now.toLocalDateTime().withMinute(0).withSecond(0).withNano(0).plusHours(1);
        for (int i = 0; i < 24; i++) {
            list.add(hourlyBean(c, start.plusHours(i)));
        }
        return list;
    }

    /** The current conditions (fields shared by WeatherRespModel.NowBean and CitiesNowRespModel.NowModel). */
    private static JsonObject nowFields(City c, ZonedDateTime now) {
        LocalDateTime time = now.toLocalDateTime();
        Day d = day(c, time.toLocalDate());
        String cond = isNight(d, time) ? d.condN : d.condD;
        int tmp = (int) Math.round(temperatureAt(c, time));
        int fl = tmp - Math.max(0, d.windSc - 2) + (d.hum > 70 && tmp > 25 ? 2 : 0);
        double[] air = pollutants(c, d);
        String pubTime = time.withMinute(time.getMinute() / 10 * 10).format(MINUTE);
        return obj("tmp", String.valueOf(tmp), "fl", String.valueOf(fl), "cond_code", cond, "cond_txt", condText(cond),
                "hum", String.valueOf(d.hum), "wind_dir", WIND_DIRS[d.windDir], "wind_sc", String.valueOf(d.windSc),
                "vis", String.valueOf(d.vis), "pres", String.valueOf(d.pres), "cloud", String.valueOf(d.cloud),
                "pcpn", String.valueOf(rainy(cond) ? round1(d.pcpn / 12) : 0.0),
                "aqi", String.valueOf(d.aqi), "qlty", quality(d.aqi), "air_pub_time", time.withMinute(0).format(MINUTE),
                "pm25", fmt(air[0]), "pm10", fmt(air[1]), "no2", fmt(air[2]), "so2", fmt(air[3]), "o3", fmt(air[4]), "co", fmt(air[5]),
                "cond_pub_time", pubTime);
    }

    private static JsonArray alertsOf(City c, ZonedDateTime now, List<String[]> alarms) {
        JsonArray list = new JsonArray();
        LocalDateTime time = now.toLocalDateTime();
        for (int i = 1; i <= 2; i++) {
            LocalDateTime t = time.plusHours(i);
            Day d = day(c, t.toLocalDate());
            String cond = isNight(d, t) ? d.condN : d.condD;
            if (rainy(cond)) {
                list.add(obj("text", c.district + "未来两小时有" + condText(cond) + "，出门记得带伞"));
                break;
            }
        }
        if (!alarms.isEmpty()) {
            list.add(obj("text", alarmTitle(c, alarms.get(0))));
        }
        return list;
    }

    // ---------------------------------------------------------------- endpoints

    // api/v1/weather/today: the home card
    JsonObject today(Call call) throws ApiException {
        City c = Cities.resolve(call.body);
        ZonedDateTime now = call.now();
        LocalDate today = now.toLocalDate();
        Day d = day(c, today);
        List<String[]> alarms = alarmsOf(c, d, day(c, today.minusDays(1)));

        String theme = call.str("theme");
        JsonObject current = nowFields(c, now);
        current.add("tts", obj("text", tts(c, d)));
        current.add("tips", arr(Arrays.asList(windText(d), "湿度 " + d.hum + "%", "体感 " + current.get("fl").getAsString() + "°")));
        String dayCond = current.get("cond_code").getAsString();
        current.addProperty("cond_day_img", themes.conditionImage(call.base, theme, dayCond, false, true));
        current.addProperty("cond_night_img", themes.conditionImage(call.base, theme, dayCond, true, true));
        current.addProperty("cond_day_side_img", themes.conditionImage(call.base, theme, dayCond, false, false));
        current.addProperty("cond_night_side_img", themes.conditionImage(call.base, theme, dayCond, true, false));

        JsonArray daily = new JsonArray();
        for (int i = -1; i < 15; i++) {
            daily.add(dailyBean(day(c, today.plusDays(i))));
        }
        JsonArray lifestyle = new JsonArray();
        for (Index index : indices(c, d, day(c, today.plusDays(1)))) {
            lifestyle.add(obj("type", index.type, "name", index.name, "brf", index.brf, "txt", index.txt, "clickable", true));
        }
        JsonArray alarmList = new JsonArray();
        for (String[] alarm : alarms) {
            alarmList.add(obj("type", alarm[0], "level", alarm[1], "title", alarmTitle(c, alarm), "txt", alarmText(c, alarm), "stat", "预警中"));
        }
        return obj("now", current, "hourly", hourly(c, now), "daily_forecast", daily, "lifestyle", lifestyle,
                "alert", alertsOf(c, now, alarms), "alarm", alarmList, "theme", theme,
                // nobody is paid here: ads stay on
                "vip", obj("no_ads", obj("status", false, "day", 0, "reason", 0, "msg", "", "key", "")));
    }

    // api/v2/weather/now: the current-conditions screen
    JsonObject cityNow(Call call) throws ApiException {
        City c = Cities.resolve(call.body);
        ZonedDateTime now = call.now();
        Day d = day(c, now.toLocalDate());
        JsonObject fields = nowFields(c, now);
        int tmp = fields.get("tmp").getAsInt();
        int fl = fields.get("fl").getAsInt();
        String uvBrf = d.uv <= 2 ? "最弱" : d.uv <= 4 ? "弱" : d.uv <= 6 ? "中等" : d.uv <= 9 ? "强" : "很强";
        JsonArray tips = new JsonArray();
        tips.add(tip(call.base, "tmp", "体感温度", fl + "°", fl < 5 ? "体感寒冷" : fl < 15 ? "体感偏凉" : fl <= 27 ? "体感舒适" : "体感炎热",
                "当前气温" + tmp + "°，体感温度" + fl + "°，" + (fl < 15 ? "注意添衣保暖。" : fl <= 27 ? "体感舒适。" : "注意防暑降温。")));
        tips.add(tip(call.base, "hum", "相对湿度", d.hum + "%", d.hum < 30 ? "空气干燥" : d.hum <= 70 ? "湿度适宜" : "空气潮湿",
                "当前相对湿度" + d.hum + "%，" + (d.hum < 30 ? "注意补水保湿。" : d.hum <= 70 ? "湿度适宜。" : "体感闷热潮湿。")));
        tips.add(tip(call.base, "wind", "风力等级", d.windSc + "级", WIND_DIRS[d.windDir],
                "当前" + WIND_DIRS[d.windDir] + d.windSc + "级，" + (d.windSc >= 6 ? "风力较大，注意高空坠物。" : "风力不大。")));
        tips.add(tip(call.base, "uv", "紫外线", String.valueOf(d.uv), uvBrf,
                "紫外线强度" + uvBrf + "，" + (d.uv <= 4 ? "无需特别防护。" : "外出请做好防晒。")));
        tips.add(tip(call.base, "pres", "气压", d.pres + "hPa", d.pres < 1000 ? "气压偏低" : "气压正常", "当前气压" + d.pres + "百帕。"));
        tips.add(tip(call.base, "vis", "能见度", d.vis + "km", d.vis < 5 ? "能见度低" : "能见度良好",
                "当前能见度" + d.vis + "公里，" + (d.vis < 5 ? "驾车请减速慢行。" : "视野良好。")));
        String generalTip = c.district + "现在" + fields.get("cond_txt").getAsString() + "，" + tmp + "°，今天" + d.tmin + "～" + d.tmax + "°。";
        JsonObject current = obj("general_tip", generalTip, "tmp", String.valueOf(tmp),
                "cond_code", fields.get("cond_code").getAsString(), "cond_txt", fields.get("cond_txt").getAsString(), "tips", tips);
        List<String[]> alarms = alarmsOf(c, d, day(c, d.date.minusDays(1)));
        return obj("now", current, "hourly", hourly(c, now), "alert", alertsOf(c, now, alarms));
    }

    private static JsonObject tip(String base, String type, String name, String value, String shortDesc, String longDesc) {
        return obj("type", type, "name", name, "value", value, "short_desc", shortDesc, "long_desc", longDesc,
                "wiki", base + "files/wiki/now-" + type + ".html");
    }

    // api/v1/weather/daily/detail: yesterday and 14 days ahead, each compared with the day before
    JsonObject dailyDetail(Call call) throws ApiException {
        City c = Cities.resolve(call.body);
        LocalDate today = call.today();
        JsonArray daily = new JsonArray();
        JsonArray diffs = new JsonArray();
        Day previous = day(c, today.minusDays(2));
        List<Index> previousIndices = indices(c, previous, day(c, today.minusDays(1)));
        for (int i = -1; i < 15; i++) {
            Day d = day(c, today.plusDays(i));
            List<Index> dayIndices = indices(c, d, day(c, today.plusDays(i + 1)));
            JsonObject bean = dailyBean(d);
            bean.addProperty("car_wash_index", find(dayIndices, "cw").brf);
            bean.addProperty("comfort_index", find(dayIndices, "comf").brf);
            String weihao = weihao(c, d.date);
            if (weihao != null) bean.addProperty("traffic", weihao);
            daily.add(bean);
            diffs.add(obj("tmp_max", d.tmax - previous.tmax, "tmp_min", d.tmin - previous.tmin, "uv_index", d.uv - previous.uv,
                    "hum", d.hum - previous.hum, "wind_sc", d.windSc - previous.windSc, "aqi", d.aqi - previous.aqi,
                    "car_wash_index", find(dayIndices, "cw").level - find(previousIndices, "cw").level,
                    "comfort_index", find(dayIndices, "comf").level - find(previousIndices, "comf").level));
            previous = d;
            previousIndices = dayIndices;
        }
        return obj("daily", daily, "daily_diff", diffs);
    }

    private static Index find(List<Index> list, String type) {
        for (Index index : list) {
            if (index.type.equals(type)) return index;
        }
        return null;
    }

    // api/v1/weather/brief: today's brief with the almanac
    JsonObject brief(Call call) throws ApiException {
        City c = Cities.resolve(call.body);
        LocalDate today = call.today();
        Day d = day(c, today);
        Day tomorrow = day(c, today.plusDays(1));
        List<Index> indices = indices(c, d, tomorrow);
        List<String> reminders = new ArrayList<>();
        for (String type : new String[]{"drsg", "uv", "flu", "sport"}) {
            Index index = find(indices, type);
            reminders.add(index.name + "：" + index.brf + "，" + index.txt);
        }
        List<String> tomorrowTips = new ArrayList<>();
        tomorrowTips.add("明天" + condPair(tomorrow) + "，" + tomorrow.tmin + "～" + tomorrow.tmax + "℃，" + windText(tomorrow) + "。");
        int change = tomorrow.tmax - d.tmax;
        tomorrowTips.add(change == 0 ? "最高气温与今天持平。" : "最高气温比今天" + (change > 0 ? "升高" : "降低") + Math.abs(change) + "℃。");
        JsonArray tips = new JsonArray();
        tips.add(obj("title", "今日提醒", "tips", arr(reminders)));
        tips.add(obj("title", "明日预报", "tips", arr(tomorrowTips)));
        List<Integer> weihao = weihaoNumbers(c, today);
        return obj("calendar", obj("date", today.toString(), "almanac", Almanac.nongli(today), "yi", Almanac.yi(today), "ji", Almanac.ji(today)),
                "forecast", obj("cond_txt", condPair(d), "tmp_max", String.valueOf(d.tmax), "tmp_min", String.valueOf(d.tmin),
                        "qlty", quality(d.aqi), "wind_dir", WIND_DIRS[d.windDir], "wind_sc", String.valueOf(d.windSc)),
                "traffic", weihao == null ? null : obj("weihao", arr(weihao)),
                "forecast_tips", tips,
                "tts", obj("text", tts(c, d)));
    }

    // api/v2/weather/alarms: today's alarms in full
    JsonObject alarms(Call call) throws ApiException {
        City c = Cities.resolve(call.body);
        LocalDate today = call.today();
        Day d = day(c, today);
        JsonArray list = new JsonArray();
        for (String[] alarm : alarmsOf(c, d, day(c, today.minusDays(1)))) {
            String[] row = alarmRow(alarm[0]);
            JsonArray levels = new JsonArray();
            for (int i = 0; i < LEVELS.length; i++) {
                if (!row[2 + i].isEmpty()) levels.add(obj("level", LEVELS[i], "desc", row[2 + i]));
            }
            List<String> guide = Arrays.asList(row[6].split("\\|"));
            JsonArray tips = new JsonArray();
            for (int i = 0; i < guide.size(); i++) {
                tips.add(obj("msg", guide.get(i), "icon", call.base + "files/icon/alarm-tip/" + row[1] + "-" + i + ".png",
                        "action", call.base + "files/wiki/alarm-" + row[1] + "-" + i + ".html"));
            }
            list.add(obj("type", alarm[0], "level", alarm[1], "title", alarmTitle(c, alarm), "txt", alarmText(c, alarm),
                    "icon", call.base + "files/icon/alarm/" + row[1] + "-" + Arrays.asList(LEVELS).indexOf(alarm[1]) + ".png",
                    "text", alarm[0] + "预警信号分为" + levels.size() + "级，" + String.join("、", levelNames(levels)) + "。",
                    "levels", levels, "tips", tips, "msgs", arr(guide)));
        }
        return obj("alarms", list);
    }

    private static List<String> levelNames(JsonArray levels) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : levels) {
            names.add(e.getAsJsonObject().get("level").getAsString());
        }
        return names;
    }

    // api/v2/weather/air/detail: AQI and the six pollutants with their 7 breakpoints
    JsonObject airDetail(Call call) throws ApiException {
        City c = Cities.resolve(call.body);
        Day d = day(c, call.today());
        double[] values = pollutants(c, d);
        JsonArray details = new JsonArray();
        for (int i = 0; i < POLLUTANTS.length; i++) {
            int[] points = (int[]) POLLUTANTS[i][2];
            int band = band(values[i], points);
            details.add(obj("name", POLLUTANTS[i][1], "label", POLLUTANTS[i][0], "value", values[i], "desc", QUALITIES[band],
                    "tip", AIR_TIPS[band], "wiki", call.base + "files/wiki/air-" + ((String) POLLUTANTS[i][0]).replace(".", "") + ".html",
                    "points", arr(toList(points))));
        }
        return obj("now", obj("aqi", d.aqi, "qlty", quality(d.aqi), "aqi_detail", details));
    }

    // api/v1/weather/lifestyle/detail: one index with its icon, colour and note
    JsonObject lifestyleDetail(Call call) throws ApiException {
        City c = Cities.resolve(call.body);
        String type = Cities.trim(call.str("type"));
        LocalDate today = call.today();
        Index index = find(indices(c, day(c, today), day(c, today.plusDays(1))), type);
        if (index == null) {
            throw new ApiException(1002, "未知的生活指数：" + type);
        }
        String note = "traffic".equals(type) ? "尾号限行：工作日按车牌尾号轮换限行，周末不限行。" : null;
        for (String[] row : LIFESTYLES) {
            if (row[0].equals(type)) note = row[2];
        }
        return obj("large_icon", call.base + "files/icon/lifestyle/" + type + ".png", "note", note,
                "brf_color", LEVEL_COLORS[index.level]);
    }

    // api/v1/weather/widget: now, the lunar date and 7 days from the asked date
    JsonObject widget(Call call) throws ApiException {
        City c = Cities.resolve(call.body);
        LocalDate date = call.date("date");
        ZonedDateTime now = call.now();
        Day d = day(c, now.toLocalDate());
        JsonObject fields = nowFields(c, now);
        String tip = find(indices(c, d, day(c, d.date.plusDays(1))), "drsg").txt;
        Almanac.Lunar lunar = Almanac.lunar(date);
        JsonArray days = new JsonArray();
        for (int i = 0; i < 7; i++) {
            Day day = day(c, date.plusDays(i));
            days.add(obj("date", day.date.toString(), "sr", day.sr, "ss", day.ss, "tmp_max", String.valueOf(day.tmax),
                    "tmp_min", String.valueOf(day.tmin), "cond_code_d", day.condD, "cond_txt_d", condText(day.condD),
                    "cond_code_n", day.condN, "cond_txt_n", condText(day.condN), "aqi", String.valueOf(day.aqi), "qlty", quality(day.aqi)));
        }
        return obj("now", obj("tts", tts(c, d), "tip", tip, "tmp", fields.get("tmp").getAsString(),
                        "cond_txt", fields.get("cond_txt").getAsString(), "cond_code", fields.get("cond_code").getAsString(),
                        "aqi", fields.get("aqi").getAsString(), "qlty", fields.get("qlty").getAsString()),
                "calendar", obj("lunar_month_name", lunar.monthName(), "lunar_day_name", lunar.dayName()),
                "days", days);
    }

    // api/v1/weather/cities/now: current conditions of many cities, keyed by the cityid each was asked with
    JsonObject citiesNow(Call call) throws ApiException {
        JsonElement list = call.body.get("cities");
        if (list == null || !list.isJsonArray()) {
            throw new ApiException(1002, "缺少城市列表");
        }
        JsonObject now = new JsonObject();
        for (JsonElement e : list.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            City c;
            try {
                c = Cities.resolve(e.getAsJsonObject());
            } catch (ApiException unknown) {
                continue; // an unknown city gets no entry; the others still answer
            }
            String key = Call.str(e.getAsJsonObject(), "cityid");
            JsonObject fields = nowFields(c, call.now());
            fields.remove("cond_pub_time");
            now.add(key == null || key.isEmpty() ? c.id : key, fields);
        }
        return obj("now", now);
    }

    // ---------------------------------------------------------------- helpers

    /** Wiki text for a page key of this part (air-PM25, now-hum, lifestyle types, alarm guide tips), or null. */
    static String wiki(String key) {
        for (String[] row : ALARMS) {
            String[] guide = row[6].split("\\|");
            for (int i = 0; i < guide.length; i++) {
                if (key.equals("alarm-" + row[1] + "-" + i)) return row[0] + "防御指南：" + guide[i] + "。";
            }
        }
        for (Object[] p : POLLUTANTS) {
            if (key.equals("air-" + ((String) p[0]).replace(".", ""))) {
                return p[1] + "（" + p[0] + "）：空气质量分指数按浓度分为优、良、轻度、中度、重度、严重污染六级。";
            }
        }
        for (String[] row : LIFESTYLES) {
            if (key.equals("lifestyle-" + row[0])) return row[2];
        }
        switch (key) {
            case "now-tmp": return "体感温度：人体感受到的冷暖程度，受气温、湿度和风速影响。";
            case "now-hum": return "相对湿度：空气中水汽含量与同温度下饱和水汽含量之比。";
            case "now-wind": return "风力等级：按风速把风力分为0到17级。";
            case "now-uv": return "紫外线指数：太阳紫外线辐射的强弱，数值越大越强。";
            case "now-pres": return "气压：单位面积上的大气压力，海拔越高气压越低。";
            case "now-vis": return "能见度：正常视力的人能看清目标物轮廓的最大距离。";
            default: return null;
        }
    }

    private static List<Integer> toList(int[] values) {
        List<Integer> list = new ArrayList<>();
        for (int v : values) list.add(v);
        return list;
    }

    private static String fmt(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static double round1(double value) {
        return Math.round(value * 10) / 10.0;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static String hhmm(double hours) {
        int minutes = (int) Math.round(hours * 60);
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }
}
