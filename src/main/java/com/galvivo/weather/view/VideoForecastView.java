/*
 * Callback with the video forecast response plus a flag saying whether health info is present.
 */
package com.galvivo.weather.view;

import com.galvivo.weather.model.VideoForecastRespModel;
import com.galvivo.weather.ui.ActivityContext;

public interface VideoForecastView extends ActivityContext {
    void onVideoForecastLoaded(VideoForecastRespModel resp, boolean hasHealthInfo);
}
