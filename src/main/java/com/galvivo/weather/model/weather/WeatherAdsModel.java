package com.galvivo.weather.model.weather;

import com.galvivo.weather.model.ads.BaseAdsRespModel;

/**
 * An ad row of the weather page for the placement positionId; model holds its ad setting, if any.
 */
public class WeatherAdsModel extends BaseWeatherModel<BaseAdsRespModel> {

    public String positionId;

    public WeatherAdsModel(BaseAdsRespModel model, String positionId) {
        super(VIEW_TYPE_ADS, model);
        this.positionId = positionId;
    }
}
