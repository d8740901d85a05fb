/*
 * Callback that takes the loaded share response; extends ActivityContext.
 */
package com.galvivo.weather.view;

import com.galvivo.weather.model.ShareRespModel;
import com.galvivo.weather.ui.ActivityContext;

public interface ShareView  extends ActivityContext{
    void onShareLoaded(ShareRespModel resp);
}
