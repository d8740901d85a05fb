/*
 * Callback given the loaded brief response; extends ActivityContext.
 */
package com.galvivo.weather.view;

import com.galvivo.weather.model.BriefRespModel;
import com.galvivo.weather.ui.ActivityContext;

public interface BriefView extends ActivityContext {
    void onBriefLoaded(BriefRespModel resp);
}
