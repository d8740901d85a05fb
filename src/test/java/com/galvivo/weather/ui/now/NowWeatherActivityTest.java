/*
 * Checks the current-conditions screen for each of two cities in turn: it is started from a host
 * activity, its header, general tip, tip grid and hourly block are compared with the weather
 * passed in and with a direct current-conditions API call, and a tap on the second tip must update
 * the suggestion line. Each pass builds its own host, expected weather and screen, so nothing
 * carries over between the two cities.
 */
package com.galvivo.weather.ui.now;

import static com.galvivo.weather.ui.now.NowTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.CityNowRespModel;
import com.galvivo.weather.model.WeatherRespModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Current conditions of the selected city, as the home card opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class NowWeatherActivityTest {

    @Test
    public void showsNowTipsAndHourlyCurveOfTheSelectedCity() throws Exception {
        // Pass 0 expects the first city and pass 1 the second; the same index goes to the host
        // builder along with both cities.
        for (int index = 0; index < 2; index++) {
            Activity host = NowTestSupport.host(index, NowTestSupport.beijing(), NowTestSupport.urumqi());
            LocationModel city = index == 0 ? NowTestSupport.beijing() : NowTestSupport.urumqi();
            WeatherRespModel weather = NowTestSupport.weather(city);

            // The screen gets the whole weather response, so the temperature and condition checks
            // below compare against this object rather than a fresh request.
            NowWeatherActivity.start(host, weather);
            NowWeatherActivity screen = NowTestSupport.launched();
            RecyclerView tips = screen.findViewById(R.id.recyclerView);
            // The tip grid fills only after the screen's own current-conditions request answers,
            // so the checks wait until it has at least one row.
            NowTestSupport.settle(() -> tips.getAdapter().getItemCount() > 0);

            assertEquals(city.getDescribe(), text(screen, R.id.tvCityName));
            assertEquals(weather.now.tmp + "°", text(screen, R.id.tvNowTemp));
            assertEquals(weather.now.cond_txt, text(screen, R.id.tvNowQuality));
            // The expected tips come from calling the same API service with the city's request and
            // blocking on its first result, which assumes the service answers alike for both
            // calls.
            CityNowRespModel now = ApiFactory.getApiService().getCityNow(NowTestSupport.request(city)).blockingFirst();
            assertEquals(now.now.general_tip, text(screen, R.id.tvDescription));
            assertEquals(now.now.tips.size(), tips.getAdapter().getItemCount());
            // Before any tap, the suggestion line holds the first tip's long text.
            assertEquals(now.now.tips.get(0).long_desc, text(screen, R.id.tvSuggestion));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.llHourly).getVisibility());
            assertTrue(text(screen, R.id.tvMaxTemp).endsWith("°"));

            // a tip of the grid shows its long text in the suggestion line
            NowTestSupport.layout(tips);
            // findViewHolderForAdapterPosition returns null for rows not yet laid out, which is
            // why the grid is laid out first; position 1 is the second tip, so a pass with only
            // one tip would fail here.
            tips.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlParent).performClick();
            assertEquals(now.now.tips.get(1).long_desc, text(screen, R.id.tvSuggestion));
        }
    }
}
