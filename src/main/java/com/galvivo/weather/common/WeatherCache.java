package com.galvivo.weather.common;

import android.content.Context;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.model.WeatherRespModel;
import com.galvivo.weather.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory copy of the saved cities and the selected city index (AppPreferences holds them on
 * disk), plus the weather currently shown.
 */
public class WeatherCache {
    public static List<LocationModel> cities;
    /** Index of the selected city in cities. */
    public static int cityIndex;
    /** The weather of the page on screen. */
    public static WeatherRespModel weather;
    /** Set when the located city changed, so the located city's page reloads. */
    public static boolean needRefresh;

    /**
     * The saved cities, read from AppPreferences the first time; never null.
     */
    public static List<LocationModel> getCities(Context context) {
        if (cities == null) {
            load(context);
        }
        return cities;
    }

    /**
     * Reads the saved city list and selected index from AppPreferences.
     */
    public static void load(Context context) {
        List<LocationModel> saved = AppPreferences.loadUserCityList(context);
        cities = saved != null ? saved : new ArrayList<LocationModel>();
        cityIndex = AppPreferences.getSelectedCityIndex(context);
    }
}
