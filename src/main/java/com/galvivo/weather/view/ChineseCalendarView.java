/*
 * Callback that gets only the ResultsBean inside the calendar response, not the whole model.
 */
package com.galvivo.weather.view;

import com.galvivo.weather.model.ChineseCalendarRespModel;
import com.galvivo.weather.ui.ActivityContext;

public interface ChineseCalendarView extends ActivityContext {
    void onChineseCalendarLoaded(ChineseCalendarRespModel.ResultsBean resp);
}
