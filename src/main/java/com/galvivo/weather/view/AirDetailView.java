/*
 * Callback that takes the air detail response once it has loaded; extends ActivityContext.
 */
package com.galvivo.weather.view;

import com.galvivo.weather.model.AirDetailRespModel;
import com.galvivo.weather.ui.ActivityContext;

public interface AirDetailView extends ActivityContext {
    void onAirDetailLoaded(AirDetailRespModel resp);
}
