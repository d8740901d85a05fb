/*
 * Serializable response holding five StarDayBean readings, one each for day, tomorrow, week, month
 * and year.
 */
package com.galvivo.weather.model;

import java.io.Serializable;

public class AllAstroStarRespModel extends BaseResponseModel implements Serializable {

    public StarDayBean day;
    public StarDayBean tomorrow;
    public StarDayBean week;
    public StarDayBean month;
    public StarDayBean year;

    /**
     * Implements Serializable because Java serialization of the outer response fails on any
     * non-null field that is not Serializable. Ratings are ints, while lucky_num and match_star
     * stay Strings.
     */
    public static class StarDayBean implements Serializable{

        public String general_txt;
        public int health_star;
        public String health_txt;
        public int love_star;
        public String love_txt;
        public String lucky_color;
        public String lucky_num;
        public String match_star;
        public int money_star;
        public String money_txt;
        public String notice;
        public int summary_star;
        public int work_star;
        public String work_txt;
    }
}
