/*
 * Holds the multi-day forecast reply as two lists read from JSON. The nested beans are
 * Serializable, so a day's data can be written out with Java serialization along with its diff.
 */
package com.galvivo.weather.model;

import java.io.Serializable;
import java.util.List;

/**
 * The multi-day forecast. daily_diff holds, per day at the same index, the change against the day
 * before (0 means no change).
 */
public class DailyDetailRespModel extends BaseResponseModel {

    public List<DailyBean> daily;
    public List<DailyDiffBean> daily_diff;

    /**
     * One forecast day. Every field is a String exactly as the server sends it, so numeric values
     * such as tmp_max or aqi must be parsed before any arithmetic.
     */
    public static class DailyBean implements Serializable {
        public String date;
        public String sr;
        public String ss;
        public String cond_code_d;
        public String cond_txt_d;
        public String cond_code_n;
        public String cond_txt_n;
        public String tmp_max;
        public String tmp_min;
        public String uv_index;
        public String hum;
        public String wind_dir;
        public String wind_sc;
        public String aqi;
        public String qlty;
        public String car_wash_index;
        public String comfort_index;
        public String traffic;
    }

    /**
     * Ints where DailyBean has Strings: a field missing from the JSON keeps Java's default of 0,
     * which reads as no change.
     */
    public static class DailyDiffBean implements Serializable {
        public int tmp_max;
        public int tmp_min;
        public int uv_index;
        public int hum;
        public int wind_sc;
        public int aqi;
        public int car_wash_index;
        public int comfort_index;
    }
}
