/*
 * Callback that takes the loaded lifestyle detail response; extends ActivityContext.
 */
package com.galvivo.weather.view;

import com.galvivo.weather.model.LifestyleDeatilRespModel;
import com.galvivo.weather.ui.ActivityContext;

public interface LifestyleDetailView extends ActivityContext {
    void onLifestyleDetailLoaded(LifestyleDeatilRespModel resp);
}
