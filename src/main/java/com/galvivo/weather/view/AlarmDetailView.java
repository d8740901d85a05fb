/*
 * Callback handed the weather alarm response after loading; extends ActivityContext.
 */
package com.galvivo.weather.view;

import com.galvivo.weather.model.AlarmDetailRespModel;
import com.galvivo.weather.ui.ActivityContext;

public interface AlarmDetailView extends ActivityContext {
    void onAlarmDetailLoaded(AlarmDetailRespModel resp);
}
