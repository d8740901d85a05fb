package com.galvivo.weather.model;

import java.io.Serializable;
import java.util.List;

/**
 * The weather alarms of a city. An AlarmsBean travels between screens as a Serializable extra.
 */
public class AlarmDetailRespModel extends BaseResponseModel {

    public List<AlarmsBean> alarms;

    public static class AlarmsBean implements Serializable {
        public String type;
        public String level;
        public String title;
        public String icon;
        public String txt;
        /**
         * The defence advice shown under the colour grades.
         */
        public String text;
        public List<LevelsBean> levels;
        public List<TipsBean> tips;
        public List<String> msgs;

        public static class LevelsBean implements Serializable {
            public String level;
            public String desc;
        }

        public static class TipsBean implements Serializable {
            public String msg;
            public String icon;
            public String action;
        }
    }
}
