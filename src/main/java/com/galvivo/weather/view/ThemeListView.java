package com.galvivo.weather.view;

import com.galvivo.weather.model.ThemeThreeModel;
import com.galvivo.weather.model.ThemesRespModel;
import com.galvivo.weather.ui.ActivityContext;

import java.util.List;

/**
 * The VIP expiration date arrives as a String, both on load and on name change.
 */
public interface ThemeListView extends ActivityContext {
    void setLoading(boolean loading);
    /**
     * Lets callers ask the view whether its theme list is empty.
     */
    boolean hasNoThemes();
    void onThemesLoaded(List<ThemeThreeModel> themes, List<ThemesRespModel.Theme> favoriteThemes, String vipExpirationDate);
    void onThemeSelected(ThemesRespModel.Theme theme);
    void onThemeNameChanged(String vipExpirationDate);
}
