package com.galvivo.weather.model;

import java.util.List;

/**
 * The Chinese calendar, one ResultsBean per requested day starting at the request's start date.
 */
public class ChineseCalendarRespModel extends BaseResponseModel {

    public List<ResultsBean> results;

    public static class ResultsBean {
        public String date;
        public String lunar_month_name;
        public String lunar_day_name;
        public String ganzhi_year;
        public String yi;
        public String ji;
        public List<Holiday> holidays;
    }

    public static class Holiday {
        public String name;
        public String wiki;
    }
}
