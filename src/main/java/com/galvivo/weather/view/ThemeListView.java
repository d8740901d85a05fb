package com.galvivo.weather.view;

import com.galvivo.weather.model.ThemeThreeModel;
import com.galvivo.weather.model.ThemesRespModel;
import com.galvivo.weather.ui.ActivityContext;

import java.util.List;

/**
 * The theme square: pages of themes arrive with the cursor of the next page.
 */
public interface ThemeListView extends ActivityContext {
    void setLoading(boolean loading);
    /**
     * Lets the presenter ask whether the view is in edit mode, so new themes join it.
     */
    boolean isEditing();
    void onThemesLoaded(List<ThemeThreeModel> themes, List<ThemesRespModel.Theme> favoriteThemes, String cursor);
    void onThemeDeleted(ThemesRespModel.Theme theme);
    void onLoadFailed(String cursor);
}
