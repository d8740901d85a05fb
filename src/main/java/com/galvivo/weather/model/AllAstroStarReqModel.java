/*
 * Request model carrying a single star string alongside the inherited common fields.
 */
package com.galvivo.weather.model;

/**
 * 星座信息
 */
public class AllAstroStarReqModel extends MyBaseRequestModel {
    public String star;
}
