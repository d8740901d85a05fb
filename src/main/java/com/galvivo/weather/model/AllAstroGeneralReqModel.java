/*
 * Request model carrying a single start string alongside the inherited common fields.
 */
package com.galvivo.weather.model;

/**
 * 运势信息
 */
public class AllAstroGeneralReqModel extends MyBaseRequestModel {
    public String start;
}
