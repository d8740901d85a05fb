/*
 * Request with a has_ad flag and a latest_key string.
 */
package com.galvivo.weather.model;

/**
 * 视频天气
 */
public class VideoForecastReqModel extends MyBaseRequestModel {
    public boolean has_ad;
    public String latest_key;
}
