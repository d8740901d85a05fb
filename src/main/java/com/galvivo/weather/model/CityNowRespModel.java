/*
 * Response combining a NowBean summary with hourly and alert lists. Their element types are
 * borrowed from WeatherRespModel, so field changes there change this model too.
 */
package com.galvivo.weather.model;

import java.util.List;

public class CityNowRespModel extends BaseResponseModel {

    public NowBean now;
    public List<WeatherRespModel.HourlyBean> hourly;
    public List<WeatherRespModel.AlertBean> alert;   // 恶劣天气预警

    public static class NowBean {
        public String general_tip;
        public String tmp;
        public String cond_code;
        public String cond_txt;
        public List<TipsBean> tips;

        public static class TipsBean {

            public String type;
            public String name;
            public String value;
            public String short_desc;
            public String long_desc;
            public String wiki;
            /**
             * The only boolean among the tip fields, starting false.
             */
            public boolean isSelected;
        }
    }
}
