/*
 * Request model with a start string and an int count of days.
 */
package com.galvivo.weather.model;

/**
 * 农历
 */
public class ChineseCalendarReqModel extends MyBaseRequestModel {
    public String start;
    public int days;
}
