package com.galvivo.weather.model;

import java.util.List;

/**
 * The daily brief: calendar line, the day's forecast, traffic restriction and tip blocks.
 */
public class BriefRespModel extends BaseResponseModel {

    public CalendarBean calendar;
    public ForecastBean forecast;
    public TrafficBean traffic;
    public List<ForecastTipsBean> forecast_tips;
    public TtsBean tts;

    public static class CalendarBean {
        public String date;
        public String almanac;
        public String yi;
        public String ji;
    }

    public static class ForecastBean {
        public String cond_txt;
        public String tmp_max;
        public String tmp_min;
        public String qlty;
        public String wind_dir;
        public String wind_sc;
    }

    public static class TrafficBean {
        public List<Integer> weihao;
    }

    /**
     * One block of tips; isAd marks the ad row the screen puts first (never sent by the server).
     */
    public static class ForecastTipsBean {
        public transient boolean isAd;
        public String title;
        public List<String> tips;
    }

    public static class TtsBean {
        public String text;
    }
}
