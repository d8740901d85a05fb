/*
 * Delivers the daily detail and general astro responses together, so both are ready before it is
 * called.
 */
package com.galvivo.weather.view;

import com.galvivo.weather.model.AllAstroGeneralRespModel;
import com.galvivo.weather.model.DailyDetailRespModel;
import com.galvivo.weather.ui.ActivityContext;

public interface DailyDetailView extends ActivityContext {
    void onDailyDetailLoaded(DailyDetailRespModel dailyResp, AllAstroGeneralRespModel astroResp);
}
