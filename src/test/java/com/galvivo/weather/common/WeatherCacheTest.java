package com.galvivo.weather.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved city list and selected index survive a restart through AppPreferences.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherCacheTest {

    private static LocationModel city(String province, String name) {
        LocationModel model = new LocationModel();
        model.province = province;
        model.city = name;
        model.district = name;
        model.cityid = name;
        return model;
    }

    @Test
    public void savedCitiesAndIndexReloadFromPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing saved: an empty list, never null.
        WeatherCache.cities = null;
        assertEquals(0, WeatherCache.getCities(context).size());

        List<LocationModel> cities = new ArrayList<>();
        cities.add(city("北京", "北京"));
        cities.add(city("广东", "深圳"));
        WeatherCache.cities = cities;
        AppPreferences.saveUserCityList(context);
        AppPreferences.saveSelectedCityIndex(context, 1);

        // A new process: the cache is empty until read back.
        WeatherCache.cities = null;
        WeatherCache.cityIndex = 0;
        List<LocationModel> loaded = WeatherCache.getCities(context);
        assertEquals(2, loaded.size());
        assertEquals("深圳", loaded.get(1).city);
        assertEquals(1, WeatherCache.cityIndex);
        assertTrue(AppPreferences.hasUserCity(context));
    }
}
