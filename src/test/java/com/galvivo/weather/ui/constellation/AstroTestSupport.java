package com.galvivo.weather.ui.constellation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galvivo.stub.server.WeatherServer;
import com.squareup.picasso.PicassoProvider;
import com.galvivo.weather.YZApplication;
import com.galvivo.weather.api.ApiService;
import com.galvivo.weather.api.NetworkClient;
import com.galvivo.weather.config.AppConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared by the horoscope, video and speech tests: the weather stand-in of stubs/ (one per test
 * JVM) with the app's client pointed at it, a host activity to start screens from, and running the
 * main looper until a reply is shown.
 */
public final class AstroTestSupport {
    private static WeatherServer server;

    public static Activity host() throws Exception {
        if (server == null) {
            server = WeatherServer.start(0);
            System.setProperty(YZApplication.PROPERTY_BASE_URL, server.baseUrl());
        }
        AppConfig.baseUrl = server.baseUrl();
        Field field = NetworkClient.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        NetworkClient.init(RuntimeEnvironment.getApplication(), ApiService.class);
        // on a device the merged manifest runs Picasso's provider, which hands Picasso its context
        Robolectric.setupContentProvider(PicassoProvider.class, RuntimeEnvironment.getApplication().getPackageName() + ".com.squareup.picasso");
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Builds and shows the screen last started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launched() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until done holds, for at most ~15 s. */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays a list out so its rows exist. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    private AstroTestSupport() {
    }
}
