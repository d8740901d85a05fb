/*
 * Places widgets on Robolectric's shadow AppWidgetManager and checks what their views show.
 * Weather comes from the WeatherServer that AppTestSupport.setUp starts, with two saved cities,
 * Beijing first. Counting widget-endpoint entries in the server's request log is how the tests
 * tell a cache hit from a network fetch. AppTestSupport's settle waits for a condition while
 * background work and the main looper run. Tests wait on view texts or request counts; only
 * settleBriefly waits a fixed 2 s, where nothing visible is expected to change.
 */
package com.galvivo.weather.desk;

import static com.galvivo.weather.ui.main.AppTestSupport.app;
import static com.galvivo.weather.ui.main.AppTestSupport.city;
import static com.galvivo.weather.ui.main.AppTestSupport.saveCities;
import static com.galvivo.weather.ui.main.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tts.client.SpeechSynthesizer;
import com.galvivo.location.LocationModel;
import com.galvivo.stub.server.WeatherServer;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.WeatherWidgetRespModel;
import com.galvivo.weather.ui.SplashActivity;
import com.galvivo.weather.ui.main.AppTestSupport;
import com.galvivo.weather.update.TtsSoundSpeaker;
import com.galvivo.weather.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import app.events.core.CityChangeNotifier;

/**
 * The home-screen widgets placed on Robolectric's AppWidgetManager, fed by the weather
 * stand-in of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private WeatherServer server;
    private ShadowAppWidgetManager widgets;
    /**
     * Saved first, so it is the selected city until a test saves index 1.
     */
    private final LocationModel beijing = city("北京市", "北京市", "朝阳区");
    private final LocationModel shanghai = city("上海市", "上海市", "浦东新区");

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.setUp();
        // Clears the notifier singleton by reflection, so each test gets one built for its own
        // application rather than one left from an earlier test.
        Field notifier = CityChangeNotifier.class.getDeclaredField("instance");
        notifier.setAccessible(true);
        notifier.set(null, null);
        saveCities(beijing, shanghai);
        widgets = shadowOf(AppWidgetManager.getInstance(app()));
    }

    @Test
    public void placedWidgetsShowTheSelectedCityAndUseTheCacheFor30Minutes() {
        // Placing a widget makes the shadow manager run the provider's update. The settle waits
        // until both temperature fields leave their "--" placeholder.
        int id42 = widgets.createWidget(WeatherWidget42.class, R.layout.weather_widget42);
        int id52 = widgets.createWidget(WeatherWidget52.class, R.layout.weather_widget52);
        settle(() -> !"--".equals(text(id42, R.id.tvTemp)) && !"--".equals(text(id52, R.id.tvNowTemp)));

        // The expected texts are read from what the app cached for the city, so the checks do not
        // depend on the server's values.
        WeatherWidgetRespModel saved = AppPreferences.loadWidgetWeather(app(), beijing.cityid);
        assertEquals(saved.now.tmp + "°", text(id42, R.id.tvTemp));
        assertEquals(saved.now.cond_txt, text(id42, R.id.tvWeather));
        assertEquals(beijing.getDescribe(), text(id42, R.id.tvCityName));
        assertEquals(saved.now.tmp + "°", text(id52, R.id.tvNowTemp));
        assertEquals(saved.calendar.lunar_month_name + saved.calendar.lunar_day_name, text(id52, R.id.tvChineseDate));
        assertEquals(saved.now.tip, text(id52, R.id.tvSuggestion));
        // asked records the fetches made during placement, however many the two widgets caused.
        int asked = widgetRequests();
        assertTrue(asked >= 1);

        // A tap opens the splash screen, marked as coming from a widget, through an immutable
        // PendingIntent (required from API 31).
        widgets.getViewFor(id42).findViewById(R.id.rlParent).performClick();
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("KEY_IS_FROM_WIDGET", false));
        // FLAG_NO_CREATE returns a PendingIntent only if a matching one already exists, so this
        // finds the widget's own tap intent instead of making a new one.
        PendingIntent tap = PendingIntent.getActivity(app(), 0, new Intent(app(), SplashActivity.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertTrue(shadowOf(tap).isImmutable());

        // Within 30 minutes the cache answers; after 31 minutes the stand-in is asked again.
        UpdateWidgetService.updatePlacedWidgets(app());
        settleBriefly();
        // Within the 30 minutes the count must not grow.
        assertEquals(asked, widgetRequests());
        // Backdating queryTime by 31 minutes makes the entry stale, so the next WIDGET_TYPE_4_2
        // update must fetch exactly once more.
        saved.queryTime = System.currentTimeMillis() - 31 * 60 * 1000;
        AppPreferences.saveWidgetWeather(app(), beijing.cityid, saved);
        WeatherWidgetUtil.updateWidget(app(), "WIDGET_TYPE_4_2");
        settle(() -> widgetRequests() > asked);
        assertEquals(asked + 1, widgetRequests());
    }

    @Test
    public void changingTheCityRefreshesEveryPlacedWidget() throws Exception {
        int id42 = widgets.createWidget(WeatherWidget42.class, R.layout.weather_widget42);
        int id52 = widgets.createWidget(WeatherWidget52.class, R.layout.weather_widget52);
        settle(() -> beijing.getDescribe().equals(text(id52, R.id.tvCityName)));
        // Selecting the second city and notifying starts UpdateWidgetService. Robolectric only
        // records started services, so runStartedService runs it.
        AppPreferences.saveSelectedCityIndex(app(), 1);
        CityChangeNotifier.getInstance(app()).notifyCityChanged();
        runStartedService();
        settle(() -> shanghai.getDescribe().equals(text(id42, R.id.tvCityName))
                && shanghai.getDescribe().equals(text(id52, R.id.tvCityName)));
        assertEquals(shanghai.getDescribe(), text(id42, R.id.tvCityName));
        assertEquals(shanghai.getDescribe(), text(id52, R.id.tvCityName));

        // MainActivity's entry starts the service, which redraws both again.
        AppPreferences.saveSelectedCityIndex(app(), 0);
        // Back to index 0; the service must redraw both widgets with Beijing.
        UpdateWidgetService.startWidgetUpdates(app());
        runStartedService();
        settle(() -> beijing.getDescribe().equals(text(id42, R.id.tvCityName))
                && beijing.getDescribe().equals(text(id52, R.id.tvCityName)));
        assertEquals(beijing.getDescribe(), text(id52, R.id.tvCityName));
    }

    @Test
    public void theVoiceButtonSpeaksTheText() throws Exception {
        int id52 = widgets.createWidget(WeatherWidget52.class, R.layout.weather_widget52);
        View voice = widgets.getViewFor(id52).findViewById(R.id.ivVoice);
        // Waits until the voice button becomes visible before tapping it.
        settle(() -> voice.getVisibility() == View.VISIBLE);
        String tts = AppPreferences.loadWidgetWeather(app(), beijing.cityid).now.tts;

        voice.performClick();
        // The speaker's synthesizer (the Baidu stand-in) hands the text to Android's TextToSpeech,
        // whose engine start-up the host here reports only when told.
        Field engine = SpeechSynthesizer.class.getDeclaredField("tts");
        engine.setAccessible(true);
        ShadowTextToSpeech speech = shadowOf((TextToSpeech) engine.get(TtsSoundSpeaker.getInstance().getSynthesizer()));
        // The test reports engine start-up itself; speech happens only after this call.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        settle(() -> speech.getLastSpokenText() != null);
        String spoken = speech.getLastSpokenText();
        // The spoken text may be just part of the cached tts string, so containment is checked.
        assertTrue(spoken, tts.contains(spoken));
    }

    @Test
    public void theFiveDayRowShowsDayIcons() {
        // A fresh cache with day code 101 and night code 100 for every day.
        WeatherWidgetRespModel model = new WeatherWidgetRespModel();
        model.now = new WeatherWidgetRespModel.NowBean();
        model.now.tmp = "20";
        model.now.cond_code = "101";
        model.days = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            WeatherWidgetRespModel.DaysBean day = new WeatherWidgetRespModel.DaysBean();
            day.date = "2024-05-0" + (i + 1);
            day.sr = "00:00";
            day.ss = "23:59";
            day.tmp_max = "25";
            day.tmp_min = "15";
            day.cond_code_d = "101";
            day.cond_code_n = "100";
            model.days.add(day);
        }
        // A fresh queryTime keeps the cache valid, so placing the widget must not fetch; asked is
        // checked again at the end.
        model.queryTime = System.currentTimeMillis();
        AppPreferences.saveWidgetWeather(app(), beijing.cityid, model);
        int asked = widgetRequests();

        int id51 = widgets.createWidget(WeatherWidget51.class, R.layout.weather_widget51);
        // tvDay1 showing the city name signals that the widget has been drawn.
        settle(() -> beijing.getDescribe().equals(text(id51, R.id.tvDay1)));
        for (int iv : new int[]{R.id.ivWeather2, R.id.ivWeather3, R.id.ivWeather4, R.id.ivWeather5}) {
            Bitmap icon = ((BitmapDrawable) ((ImageView) widgets.getViewFor(id51).findViewById(iv)).getDrawable()).getBitmap();
            // The centre pixel of each icon is compared with one fixed ARGB value.
            assertEquals(0xFFFBBA24, icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
        }
        assertEquals(asked, widgetRequests());
    }

    @Test
    public void previewScreensShowTheirSampleAndPlaceTheWidget() throws Exception {
        // Opens WidgetSetActivity52 as the launcher would when configuring widget id 7.
        Intent configure = new Intent(app(), WidgetSetActivity52.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        Activity screen52 = AppTestSupport.launch(configure);
        assertEquals(View.GONE, screen52.findViewById(R.id.include51).getVisibility());
        View preview = screen52.findViewById(R.id.include52);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals("北京", ((TextView) preview.findViewById(R.id.tvCityName)).getText().toString());

        // Confirming finishes the screen with RESULT_OK and returns the same widget id, as Android
        // expects from a widget configuration activity.
        screen52.findViewById(R.id.tvRightAction).performClick();
        assertTrue(screen52.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen52).getResultCode());
        assertEquals(7, shadowOf(screen52).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));

        Activity screen51 = AppTestSupport.launch(new Intent(app(), WidgetSetActivity51.class));
        assertEquals(View.VISIBLE, screen51.findViewById(R.id.include51).getVisibility());
        // The WeatherWidget51 preview shows its sample temperature as max/min.
        assertEquals("28/15°", ((TextView) screen51.findViewById(R.id.tvTemp3)).getText().toString());
    }

    /** Lets a cache-only update (io thread, then the main looper) finish: about 2 s. */
    private static void settleBriefly() {
        long end = System.currentTimeMillis() + 2000;
        settle(() -> System.currentTimeMillis() > end);
    }

    private String text(int widgetId, int viewId) {
        return String.valueOf(((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText());
    }

    private int widgetRequests() {
        int count = 0;
        for (Map<String, String> request : server.requestLog()) {
            // A request counts when its logged map mentions the widget endpoint path anywhere.
            if (request.toString().contains("api/v1/weather/widget")) {
                count++;
            }
        }
        return count;
    }

    /** Runs the service the app started, as Android would. */
    private static void runStartedService() {
        // The next started service must be UpdateWidgetService; startCommand then runs it once,
        // with start id 1.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(UpdateWidgetService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(UpdateWidgetService.class, started).create().startCommand(0, 1);
    }
}
