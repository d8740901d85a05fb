package com.galvivo.weather.ui.now;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.model.WeatherReqModel;
import com.galvivo.weather.model.WeatherRespModel;
import com.galvivo.weather.ui.main.AppTestSupport;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * What the detail-screen tests share (on top of AppTestSupport: the weather stand-in, settle,
 * launch): two cities of the stand-in, a host activity to start screens from, the home card's
 * weather of a city, and reading a text off a screen.
 */
final class NowTestSupport {
    static LocationModel beijing() {
        return AppTestSupport.city("北京市", "北京市", "朝阳区");
    }

    /** Has a standing gale alarm on every day. */
    static LocationModel urumqi() {
        return AppTestSupport.city("新疆维吾尔自治区", "乌鲁木齐市", "天山区");
    }

    /** Saves the cities, selects the one at index, and gives an activity to start screens from. */
    static Activity host(int index, LocationModel... cities) throws Exception {
        AppTestSupport.setUp();
        WeatherCache.cities = new ArrayList<>(Arrays.asList(cities));
        WeatherCache.cityIndex = index;
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The weather the home card holds for the city (api/v1/weather/today through the app's client). */
    static WeatherRespModel weather(LocationModel city) {
        WeatherReqModel req = new WeatherReqModel();
        req.cityid = city.cityid;
        req.provincecn = city.province;
        req.citycn = city.city;
        req.districtcn = city.district;
        return ApiFactory.getApiService().getWeather(req).blockingFirst();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private NowTestSupport() {
    }
}
