package com.galvivo.weather.model;

import java.util.List;

/**
 * The summary rating of every sign for each period; key is the sign's pinyin.
 */
public class AllAstroGeneralRespModel extends BaseResponseModel {

    public List<StarsBean> stars;

    public static class StarsBean {
        public String key;
        public int yesterday_summary_star;
        public int day_summary_star;
        public int tomorrow_summary_star;
        public int week_summary_star;
        public int month_summary_star;
        public int year_summary_star;
    }
}
