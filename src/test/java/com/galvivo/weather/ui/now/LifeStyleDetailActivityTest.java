/*
 * Checks, for each of two saved cities in turn, the life-style detail screen opened on the second
 * entry of the home card's weather. The screen must show that entry's name, brief and text, and
 * the temperature range of the second daily forecast. It must also show the note and badge colour
 * that the life-style detail API returns for that city and type. All expected values are fetched
 * directly through ApiFactory's service, so the test holds for whatever data the server serves.
 */
package com.galvivo.weather.ui.now;

import static com.galvivo.weather.ui.now.NowTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.LifestyleDeatilRespModel;
import com.galvivo.weather.model.LifestyleDetailReqModel;
import com.galvivo.weather.model.WeatherRespModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A life-style index of the selected city, opened from the home card's grid.
 */
@RunWith(RobolectricTestRunner.class)
public class LifeStyleDetailActivityTest {

    @Test
    public void showsIndexWithTintedBadgeAndNote() throws Exception {
        LocationModel[] cities = {NowTestSupport.beijing(), NowTestSupport.urumqi()};
        // host() reruns the app setup and selects cities[index], so each pass checks a different
        // current city.
        for (int index = 0; index < 2; index++) {
            Activity host = NowTestSupport.host(index, cities);
            WeatherRespModel weather = NowTestSupport.weather(cities[index]);
            // Index 1 must match the position passed to start below, or the expected texts would
            // belong to another entry.
            WeatherRespModel.LifestyleBean lifestyle = weather.lifestyle.get(1);
            LifestyleDetailReqModel req = new LifestyleDetailReqModel();
            req.cityid = cities[index].cityid;
            req.type = lifestyle.type;
            LifestyleDeatilRespModel detail = ApiFactory.getApiService().getLifestyleDetail(req).blockingFirst();

            LifeStyleDetailActivity.start(host, weather, 1);
            LifeStyleDetailActivity screen = NowTestSupport.launched();
            // Waits until baikeItemView is visible, taken as the sign that the detail reply has
            // been applied; after about 15 s settle gives up and the asserts fail.
            NowTestSupport.settle(() -> screen.findViewById(R.id.baikeItemView).getVisibility() == View.VISIBLE);

            assertEquals(lifestyle.name + "指数", text(screen, R.id.tvCityName));
            assertEquals(lifestyle.brf, text(screen, R.id.tvBrf));
            assertEquals(lifestyle.txt, text(screen, R.id.tvDetail));
            WeatherRespModel.DailyForecastBean today = weather.daily_forecast.get(1);
            assertEquals(today.tmp_max + "/" + today.tmp_min + "°", text(screen, R.id.tvTemp));
            assertEquals(detail.note, text(screen, R.id.tvBaike));
            GradientDrawable badge = (GradientDrawable) screen.findViewById(R.id.tvBrf).getBackground();
            // The badge background must be a GradientDrawable; its colour is compared as an int,
            // so a brf_color of "#FF0000" expects 0xFFFF0000.
            assertEquals(Color.parseColor(detail.brf_color), badge.getColor().getDefaultColor());
        }
    }
}
