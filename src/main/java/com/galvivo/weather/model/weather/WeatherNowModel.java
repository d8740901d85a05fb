package com.galvivo.weather.model.weather;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.model.WeatherRespModel;

/**
 * The current-conditions row of the weather page, with the city it belongs to.
 */
public class WeatherNowModel extends BaseWeatherModel<WeatherRespModel> {

    public LocationModel locationModel;

    public WeatherNowModel(WeatherRespModel weatherResp, LocationModel locationModel) {
        super(VIEW_TYPE_NOW, weatherResp);
        this.locationModel = locationModel;
    }
}
