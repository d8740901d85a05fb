/*
 * Request model with String coordinates, a count, id, label, type and the nine place fields shared
 * with the other city requests.
 */
package com.galvivo.weather.model;

public class AdsReqModel extends MyBaseRequestModel {
    public String longitude;
    public String latitude;
    public int count;
    public String id;
    public String label;
    public String type;
    public String provincecn;
    public String citycn;
    public String districtcn;
    public String provinceen;
    public String cityen;
    public String districten;
    public String cityid;

}
