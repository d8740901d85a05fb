/*
 * Drives the weather feedback screen: choosing a condition enables commit, submitting finishes the
 * screen and opens the result screen. The report that reaches the server must carry the chosen
 * condition code. The first test reports on the selected city from its weather and checks that the
 * feedback is saved for it. The second starts the screen for another city, picks a rain sub-choice
 * and checks the result names that city and the sub-choice's code. submit() holds the
 * click-then-launch order both tests share.
 */
package com.galvivo.weather.ui.now;

import static com.galvivo.weather.ui.now.NowTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.WeatherRespModel;
import com.galvivo.weather.utils.AppPreferences;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Report the weather one sees, then the result page of the report.
 */
@RunWith(RobolectricTestRunner.class)
public class NowFeedbackActivityTest {

    /**
     * peekNextStartedActivity leaves the intent in place, so launched() can still take and build
     * the result screen.
     */
    private static NowFeedResultActivity submit(NowFeedbackActivity screen) throws Exception {
        NowTestSupport.click(screen, R.id.btnCommit);
        NowTestSupport.settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return NowTestSupport.launched();
    }

    @Test
    public void submitsChoiceAndShowsResult() throws Exception {
        Activity host = NowTestSupport.host(0, NowTestSupport.beijing(), NowTestSupport.urumqi());
        WeatherRespModel weather = NowTestSupport.weather(NowTestSupport.beijing());
        NowFeedbackActivity.startWithWeather(host, weather);
        NowFeedbackActivity screen = NowTestSupport.launched();
        assertEquals(NowTestSupport.beijing().getDescribe(), text(screen, R.id.tvCityName));
        // Commit stays disabled until a condition is chosen.
        assertFalse(screen.findViewById(R.id.btnCommit).isEnabled());

        NowTestSupport.click(screen, R.id.fbItem100);
        assertTrue(screen.findViewById(R.id.btnCommit).isEnabled());
        NowFeedResultActivity result = submit(screen);
        // Submitting must also finish the feedback screen.
        assertTrue(screen.isFinishing());
        assertEquals("晴", text(result, R.id.tvWeather));
        assertEquals(NowTestSupport.beijing().getDescribe(), text(result, R.id.tvCityName));
        // Only the last report is read, so earlier reports in the server's list do not matter.
        List<JsonObject> reports = NowTestSupport.server.feedbackReports();
        assertEquals("100", reports.get(reports.size() - 1).get("reported_cond_code").getAsString());
        assertNotNull(AppPreferences.loadFeedback(host, NowTestSupport.beijing()));
    }

    /** Rain opens its sub-choices; the result is for the city reported on, not the selected one. */
    @Test
    public void rainChoiceForAnotherCity() throws Exception {
        LocationModel urumqi = NowTestSupport.urumqi();
        Activity host = NowTestSupport.host(0, NowTestSupport.beijing(), urumqi);
        // Beijing is selected but the screen is started with Urumqi's weather and location, so the
        // result must name Urumqi.
        NowFeedbackActivity.startWithLocation(host, NowTestSupport.weather(urumqi), urumqi);
        NowFeedbackActivity screen = NowTestSupport.launched();

        // The rain choice shows the rain sub-choices and keeps the snow ones hidden.
        NowTestSupport.click(screen, R.id.fbItem306);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llRain).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.llSnow).getVisibility());
        // After a sub-choice the reported code is "399" rather than the top-level rain item's
        // "306".
        NowTestSupport.click(screen, R.id.fblItemRainOther);
        NowFeedResultActivity result = submit(screen);
        assertEquals("雨", text(result, R.id.tvWeather));
        assertEquals(urumqi.getDescribe(), text(result, R.id.tvCityName));
        List<JsonObject> reports = NowTestSupport.server.feedbackReports();
        assertEquals("399", reports.get(reports.size() - 1).get("reported_cond_code").getAsString());
    }
}
