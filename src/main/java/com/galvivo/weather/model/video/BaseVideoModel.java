package com.galvivo.weather.model.video;

/**
 * One row of the video list: viewType picks the row kind ("VIEW_TYPE_VIDEO" or "VIEW_TYPE_ADS")
 * and model holds its data (null for ad rows).
 */
public class BaseVideoModel<T> {

    public String viewType;
    public T model;

    public BaseVideoModel(String viewType, T model) {
        this.viewType = viewType;
        this.model = model;
    }
}
