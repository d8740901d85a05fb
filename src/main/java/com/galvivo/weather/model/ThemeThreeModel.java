package com.galvivo.weather.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the theme square: up to three themes, or an ad row when isAd is set.
 */
public class ThemeThreeModel {

    public List<ThemesRespModel.Theme> themes = new ArrayList<>();
    public boolean isAd;
}
