package com.galvivo.weather.model;

import java.util.List;

/**
 * Cities matching a search; an empty or missing result means nothing was found.
 */
public class CitySearchRespModel extends BaseResponseModel {

    public List<ResultBean> result;

    public static class ResultBean {
        public String name;
        public String province;
        public String city;
        public String district;
        public LocationBean location;
    }

    public static class LocationBean {
        public String lat;
        public String lng;
    }
}
