/*
 * Request model identifying one city by String coordinates, Chinese and English names, and cityid.
 */
package com.galvivo.weather.model;

public class CityNowReqModel extends MyBaseRequestModel {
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
