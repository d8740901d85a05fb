/*
 * Serializable weather response bundling current conditions, hourly and daily forecasts,
 * lifestyle, zodiac, ad, almanac, VIP, traffic, alert and alarm data, plus theme, queryTime and
 * isNativeBackData. Equality and hashing look only at now.cond_pub_time and theme. Two responses
 * with the same publish time and theme therefore count as the same even when their forecasts
 * differ. Most readings are kept as Strings, so any arithmetic on them needs parsing first.
 */
package com.galvivo.weather.model;

import android.text.TextUtils;

import java.util.List;

public class WeatherRespModel extends BaseResponseModel implements java.io.Serializable {

    public NowBean now;
    public List<HourlyBean> hourly;
    public List<DailyForecastBean> daily_forecast;
    public List<LifestyleBean> lifestyle;

    public List<ZodiacBean> zodiac;
    public AdBean ad;
    public AlmanacBean almanac;
    public VipBean vip;
    public TrafficBean traffic;
    public String theme;
    public long queryTime;
    public boolean isNativeBackData;
    public List<AlertBean> alert;
    public List<AlarmBean> alarm;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WeatherRespModel)) return false;
        WeatherRespModel other = (WeatherRespModel) obj;
        // When either side lacks now, the result is false even if every other field matches. Two
        // responses that both have a null now are unequal unless they are the same object.
        if (now != null && other.now != null) {
            // TextUtils.equals treats two nulls as equal, so a null publish time or theme on both
            // sides still matches.
            return TextUtils.equals(now.cond_pub_time, other.now.cond_pub_time)
                    && TextUtils.equals(theme, other.theme)
                    ;

        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two values that equals compares, so equal responses share a hash. For
        // example, a null now and a null theme give 31 * 0 + 0 = 0.
        int result = now != null && now.cond_pub_time != null ? now.cond_pub_time.hashCode() : 0;
        return 31 * result + (theme != null ? theme.hashCode() : 0);
    }

    public static class NowBean implements java.io.Serializable {

        public String vis;
        public String wind_dir;
        public String wind_sc;
        public String air_pub_time;
        public String aqi;
        public String qlty;
        public String co;
        public String no2;
        public String o3;
        public String pcpn;
        public String pm10;
        public String pm25;
        public String pres;
        public String so2;
        public String tmp;
        public String cloud;
        public String hum;
        public String fl;
        public String cond_pub_time;
        public String cond_day_img;
        public String cond_night_img;
        public String cond_day_side_img;
        public String cond_night_side_img;
        public String cond_code;
        public String cond_txt;
        /**
         * A TtsBean object holding text, unlike WeatherWidgetRespModel.NowBean, where tts is a
         * plain String.
         */
        public TtsBean tts;
        public List<String> tips;
    }

    public static class TtsBean implements java.io.Serializable {
        public String text;
    }

    /**
     * Also the hourly element type of CityNowRespModel, so field changes here reach that response
     * too.
     */
    public static class HourlyBean implements java.io.Serializable {

        public String pop;
        public String time;
        public String hum;
        public String o3;
        public String cloud;
        public String pres;
        public String aqi;
        public String pm10;
        public String wind_dir;
        public String so2;
        public String cond_txt;
        public String no2;
        public String vis;
        public String cond_code;
        public String wind_sc;
        public String dew;
        public String pcpn;
        public String tmp;
        public String pm25;
        public String qlty;
        public String co;
    }

    /**
     * Day and night conditions are kept apart in the _d and _n fields, and tmp_min and tmp_max are
     * Strings.
     */
    public static class DailyForecastBean implements java.io.Serializable {

        public String date;
        public String sr;
        public String ss;
        public String cond_code_d;
        public String cond_txt_d;
        public String uv_index;
        public String qlty;
        public String cloud;
        public String wind_dir;
        public String hum;
        public String pres;
        public String vis;
        public String wind_sc;
        public String cond_code_n;
        public String pcpn;
        public String cond_txt_n;
        public String pop;
        public String tmp_min;
        public String tmp_max;
        public String aqi;
    }

    public static class LifestyleBean implements java.io.Serializable {

        public String type;
        public String brf;
        public String txt;
        public boolean clickable;
        public String name;
        public String icon_url;
        public String action;
    }

    public static class ZodiacBean implements java.io.Serializable {
        public String star;
        public DayBean day;

        public static class DayBean implements java.io.Serializable {
            public String time;
            public int summary_star;
        }
    }

    public static class AdBean implements java.io.Serializable {

        public boolean enable;
        public List<ItemsBean> items;

        public static class ItemsBean implements java.io.Serializable {

            public String src;
            public String type;
            public String app_id;
            public String pos_id;
        }
    }

    public static class AlmanacBean implements java.io.Serializable {

        public String yi;
        public String nongli;
        public String ji;
        public String ganzhi;
    }

    public static class VipBean implements java.io.Serializable {

        public NoAdsBean no_ads;
    }

    /**
     * Reached through VipBean.no_ads rather than directly from the response.
     */
    public static class NoAdsBean implements java.io.Serializable {

        public boolean status;
        public String msg;
        public String key;
        public int day;
        public int reason;
    }

    public static class TrafficBean implements java.io.Serializable {
        public List<Integer> xxweihao;
    }

    /**
     * Also the alert element type in CityNowRespModel.
     */
    public static class AlertBean implements java.io.Serializable {
        public String text;
    }

    public static class AlarmBean implements java.io.Serializable {

        public String type;
        public String level;
        public String title;
        public String txt;
        public String stat;
    }
}
