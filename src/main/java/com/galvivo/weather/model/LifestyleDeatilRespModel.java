package com.galvivo.weather.model;

/**
 * The detail of one life-style index (the class name keeps the code's spelling). brf_color is a
 * colour string such as "#FF8800" that tints the brief label.
 */
public class LifestyleDeatilRespModel extends BaseResponseModel {

    public String large_icon;
    public String note;
    public String brf_color;
}
