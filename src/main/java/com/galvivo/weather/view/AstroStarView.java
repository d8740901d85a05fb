/*
 * Callback that takes the loaded astro star response; extends ActivityContext.
 */
package com.galvivo.weather.view;

import com.galvivo.weather.model.AllAstroStarRespModel;
import com.galvivo.weather.ui.ActivityContext;

public interface AstroStarView extends ActivityContext {
    void onAstroStarLoaded(AllAstroStarRespModel resp);
}
