/*
 * Callback that takes the multi-city current weather response; extends ActivityContext.
 */
package com.galvivo.weather.view;

import com.galvivo.weather.model.CitiesNowRespModel;
import com.galvivo.weather.ui.ActivityContext;

public interface CitiesNowView extends ActivityContext {
    void onCitiesNowLoaded(CitiesNowRespModel resp);
}
