package com.galvivo.weather.model;

import java.util.List;

/**
 * The air quality of a city: the overall index and one entry per pollutant.
 */
public class AirDetailRespModel extends BaseResponseModel {

    public NowBean now;

    public static class NowBean {
        public int aqi;
        public String qlty;
        public List<AqiDetailBean> aqi_detail;

        /**
         * One pollutant: points are the seven scale marks of its indicator.
         */
        public static class AqiDetailBean {
            public String name;
            public String label;
            public double value;
            public String desc;
            public String tip;
            public String wiki;
            public List<Integer> points;
        }
    }
}
