/*
 * Two callbacks on one view: one for a saved City list, one for a loaded list.
 */
package com.galvivo.weather.view;

import com.galvivo.weather.model.db.City;
import com.galvivo.weather.ui.ActivityContext;

import java.util.List;

public interface CityListView extends ActivityContext {
    void onCitiesSaved(List<City> cities);
    void onCitiesLoaded(List<City> cities);
}
