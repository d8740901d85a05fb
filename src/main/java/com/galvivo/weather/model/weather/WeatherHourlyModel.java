package com.galvivo.weather.model.weather;

import com.galvivo.weather.model.WeatherRespModel;

/**
 * The 24-hour chart row. The bounds are computed by the row's holder when it binds; hasAqi starts
 * true and turns false once an hour lacks an AQI.
 */
public class WeatherHourlyModel extends BaseWeatherModel<WeatherRespModel> {

    public boolean hasAqi = true;
    public int maxTemp;
    public int minTemp;
    public int maxWindy;
    public int minWindy;
    public int maxAqi;
    public int minAqi;

    public WeatherHourlyModel(WeatherRespModel weatherResp) {
        super(VIEW_TYPE_HOURLY, weatherResp);
    }
}
