/*
 * Widget request with six of the place fields (no English names), a date and a type.
 */
package com.galvivo.weather.model;

public class WeatherWidgetReqModel extends MyBaseRequestModel {
    public String longitude;
    public String latitude;
    public String provincecn;
    public String citycn;
    public String districtcn;
    public String cityid;
    public String date;
    public String type;
}
