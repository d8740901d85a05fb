package com.galvivo.weather.model;

import java.io.Serializable;
import java.util.List;

/**
 * The weather video forecast: the latest video and the list of recent ones. It is passed to the
 * video screen as a Serializable extra.
 */
public class VideoForecastRespModel extends BaseResponseModel implements Serializable {

    public LatestBean latest;
    public List<LatestBean> items;

    /**
     * One video; day is a compact date such as 20240131, key identifies it for the red point.
     */
    public static class LatestBean implements Serializable {
        public String key;
        public String title;
        public String url;
        public String image;
        public String day;
        public boolean show_red_point;
    }
}
