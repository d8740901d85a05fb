package com.galvivo.weather.model.weather;

import com.galvivo.weather.model.WeatherRespModel;

import java.util.List;

/**
 * The hourly chart of the current-conditions screen: the hours and the chart's temperature range.
 */
public class WeatherNowHourlyModel {

    public List<WeatherRespModel.HourlyBean> hourly;
    public int maxTemp;
    public int minTemp;
}
