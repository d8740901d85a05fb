/*
 * Callback that takes the single-city current weather response; extends ActivityContext.
 */
package com.galvivo.weather.view;

import com.galvivo.weather.model.CityNowRespModel;
import com.galvivo.weather.ui.ActivityContext;

public interface CityNowView extends ActivityContext {
    void onCityNowLoaded(CityNowRespModel resp);
}
