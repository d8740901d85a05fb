/*
 * Callbacks for a theme editor: the theme detail, the create and update prepare results, and a
 * draft variant that reuses the create-prepare response type.
 */
package com.galvivo.weather.view;

import com.galvivo.weather.model.ThemeCreatePrepareRespModel;
import com.galvivo.weather.model.ThemeDetailRespModel;
import com.galvivo.weather.model.ThemeUpdatePrepareRespModel;
import com.galvivo.weather.ui.ActivityContext;

public interface ThemeEditView extends ActivityContext {
    void onThemeDetailLoaded(ThemeDetailRespModel resp);
    void onCreatePrepared(ThemeCreatePrepareRespModel resp);
    void onUpdatePrepared(ThemeUpdatePrepareRespModel resp);
    void onCreatePreparedDraft(ThemeCreatePrepareRespModel resp);

}
