package com.galvivo.weather.ui.now;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.galvivo.location.LocationModel;
import com.galvivo.stub.server.WeatherServer;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.ui.main.AppTestSupport;
import com.galvivo.weather.model.WeatherReqModel;
import com.galvivo.weather.model.WeatherRespModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * What the detail-screen, horoscope and video tests share: the weather stand-in of stubs/ (one per
 * test JVM) with the app's client pointed at it, two of its cities, a host activity to start
 * screens from, the home card's weather of a city, running the main looper until a reply is shown,
 * and reading texts.
 */
public final class NowTestSupport {
    static WeatherServer server;

    static LocationModel beijing() {
        return city("北京市", "北京市", "朝阳区");
    }

    /** Has a standing gale alarm on every day. */
    static LocationModel urumqi() {
        return city("新疆维吾尔自治区", "乌鲁木齐市", "天山区");
    }

    static LocationModel city(String province, String city, String district) {
        return AppTestSupport.city(province, city, district);
    }

    /** Saves the cities, selects the one at index, and gives an activity to start screens from. */
    public static Activity host(int index, LocationModel... cities) throws Exception {
        server = AppTestSupport.setUp();
        WeatherCache.cities = new ArrayList<>(Arrays.asList(cities));
        WeatherCache.cityIndex = index;
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Builds and shows the screen the host was last asked to start. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launched() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until done holds (network replies arrive on it), for at most ~15 s. */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The weather the home card holds for the city (api/v1/weather/today through the app's client). */
    public static WeatherRespModel weather(LocationModel city) {
        return ApiFactory.getApiService().getWeather(request(city)).blockingFirst();
    }

    /** The request the screens send for the city. */
    static WeatherReqModel request(LocationModel city) {
        WeatherReqModel req = new WeatherReqModel();
        req.cityid = city.cityid;
        req.provincecn = city.province;
        req.citycn = city.city;
        req.districtcn = city.district;
        return req;
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Clicks the view of the screen once ButterKnife's debounce of the last click has passed. */
    static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** Lays a list out so its rows exist. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    private NowTestSupport() {
    }
}
