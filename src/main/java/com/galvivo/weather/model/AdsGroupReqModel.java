/*
 * Request model carrying only a name, on top of the inherited common request fields.
 */
package com.galvivo.weather.model;

public class AdsGroupReqModel extends MyBaseRequestModel {
    public String name;
}
