/*
 * Response mapping String keys to NowModel readings, all stored as Strings.
 */
package com.galvivo.weather.model;

import java.util.Map;

public class CitiesNowRespModel extends BaseResponseModel {

    public Map<String, NowModel> now;

    /**
     * Non-static inner class, so constructing one with new needs an enclosing CitiesNowRespModel
     * instance. Its fields mirror the readings in WeatherRespModel.NowBean.
     */
    public class NowModel {

        public String air_pub_time;
        public String aqi;
        public String cloud;
        public String co;
        public String cond_code;
        public String cond_txt;
        public String fl;
        public String hum;
        public String no2;
        public String o3;
        public String pcpn;
        public String pm10;
        public String pm25;
        public String pres;
        public String qlty;
        public String so2;
        public String tmp;
        public String vis;
        public String wind_dir;
        public String wind_sc;
    }
}
