/*
 * Weather request with String coordinates, the nine place fields, a theme string and an
 * isLocationCity flag.
 */
package com.galvivo.weather.model;

public class WeatherReqModel extends MyBaseRequestModel {
    public String longitude;
    public String latitude;
    public String provincecn;
    public String citycn;
    public String districtcn;
    public String provinceen;
    public String cityen;
    public String districten;
    public String cityid;
    public String theme;
    public boolean isLocationCity;
}
