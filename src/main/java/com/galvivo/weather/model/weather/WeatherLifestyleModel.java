package com.galvivo.weather.model.weather;

import com.galvivo.weather.model.WeatherRespModel;

/**
 * The life-style grid row of the weather page.
 */
public class WeatherLifestyleModel extends BaseWeatherModel<WeatherRespModel> {

    public WeatherLifestyleModel(WeatherRespModel weatherResp) {
        super(VIEW_TYPE_LIFESTYLE, weatherResp);
    }
}
