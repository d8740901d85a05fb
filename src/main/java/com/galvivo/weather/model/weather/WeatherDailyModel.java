/*
 * Daily-section entry wrapping a weather response. Its four int temperature fields start at 0, and
 * nothing here fills them.
 */
package com.galvivo.weather.model.weather;

import com.galvivo.weather.model.WeatherRespModel;

public class WeatherDailyModel extends BaseWeatherModel<WeatherRespModel> {

    public int maxMaxTemp;
    public int maxMinTemp;
    public int minMaxTemp;
    public int minMinTemp;

    public WeatherDailyModel(WeatherRespModel dailyForecastBean) {
        super(VIEW_TYPE_DAILY, dailyForecastBean);
    }
}
