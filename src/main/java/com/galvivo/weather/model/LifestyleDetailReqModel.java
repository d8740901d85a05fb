/*
 * Request with String coordinates, the nine place fields, and type and brf values.
 */
package com.galvivo.weather.model;

public class LifestyleDetailReqModel extends MyBaseRequestModel {
    public String longitude;
    public String latitude;
    public String provincecn;
    public String citycn;
    public String districtcn;
    public String provinceen;
    public String cityen;
    public String districten;
    public String cityid;
    public String type;  // 生活指数类型
    public String brf;   // 简要内容
}
