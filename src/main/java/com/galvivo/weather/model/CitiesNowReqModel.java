/*
 * Request model bundling several cities in one call. Each CityModel carries String coordinates,
 * Chinese and English place names, and cityid.
 */
package com.galvivo.weather.model;

import java.util.List;

public class CitiesNowReqModel extends MyBaseRequestModel {

    public List<CityModel> cities;

    public static class CityModel {
        public String longitude;
        public String latitude;
        public String provincecn;
        public String citycn;
        public String districtcn;
        public String provinceen;
        public String cityen;
        public String districten;
        public String cityid;
    }
}
