/*
 * Request model carrying one CityServerModel alongside the inherited common fields.
 */
package com.galvivo.weather.model;

public class DeleteCityReqModel extends MyBaseRequestModel {
    public CityServerModel city;
}
