/*
 * Two callbacks: one carries the loaded weather response, the other separately signals that
 * loading has finished.
 */
package com.galvivo.weather.view;

import com.galvivo.weather.model.WeatherRespModel;
import com.galvivo.weather.ui.ActivityContext;

public interface WeatherView extends ActivityContext {
    void onWeatherLoaded(WeatherRespModel resp);

    void onLoadFinished();
}
