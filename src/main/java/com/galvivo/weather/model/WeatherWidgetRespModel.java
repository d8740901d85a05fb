/*
 * Widget response holding current conditions, lunar calendar names and per-day forecasts, along
 * with queryTime and isNativeBackData fields that also appear in WeatherRespModel. It defines no
 * equals, so instances compare by identity.
 */
package com.galvivo.weather.model;

import java.io.Serializable;
import java.util.List;

/**
 * 桌面天气
 */
public class WeatherWidgetRespModel extends BaseResponseModel implements Serializable {

    public NowBean now;
    public CalendarBean calendar;
    public long queryTime;
    public boolean isNativeBackData;
    public List<DaysBean> days;

    /**
     * Each nested bean implements Serializable so that the outer response can be serialized with
     * non-null parts.
     */
    public static class NowBean implements Serializable {

        /**
         * A plain String here, while WeatherRespModel.NowBean wraps tts in a TtsBean.
         */
        public String tts;
        public String tip;
        public String tmp;
        public String cond_txt;
        public String cond_code;
        public String aqi;
        public String qlty;
    }

    public static class CalendarBean implements Serializable {

        public String lunar_day_name;
        public String lunar_month_name;
    }

    public static class DaysBean implements Serializable {

        public String tmp_max;
        public String tmp_min;
        public String cond_code_n;
        public String cond_code_d;
        public String cond_txt_d;
        public String cond_txt_n;
        public String date;
        public String sr;
        public String ss;
        public String aqi;
        public String qlty;
    }
}
