/*
 * Request model with query, region and location strings for a search.
 */
package com.galvivo.weather.model;

/**
 * 搜索城市
 */
public class CitySearchReqModel extends MyBaseRequestModel {
    public String q;
    public String region;
    public String location;
}
