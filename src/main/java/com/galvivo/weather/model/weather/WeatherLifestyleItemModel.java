package com.galvivo.weather.model.weather;

import com.galvivo.weather.model.WeatherRespModel;

/**
 * One cell of the life-style grid: the shared weather reply and the index of its entry in
 * model.lifestyle.
 */
public class WeatherLifestyleItemModel {

    public WeatherRespModel model;
    public int index;

    public WeatherLifestyleItemModel(WeatherRespModel model, int index) {
        this.model = model;
        this.index = index;
    }
}
