/*
 * Entry tagged VIEW_TYPE_YILAN, with a null model and the raw generic type.
 */
package com.galvivo.weather.model.weather;

public class WeatherYilanNewsModel extends BaseWeatherModel {
    public WeatherYilanNewsModel() {
        super(VIEW_TYPE_YILAN, null);
    }
}
