package com.galvivo.weather.ui.main;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.galvivo.location.LocationHelper;
import com.galvivo.location.LocationModel;
import com.galvivo.stub.server.WeatherServer;
import com.galvivo.weather.AppLifecycleManager;
import com.galvivo.weather.YZApplication;
import com.galvivo.weather.api.ApiService;
import com.galvivo.weather.api.NetworkClient;
import com.galvivo.weather.common.AppState;
import com.galvivo.weather.common.DeviceInfo;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.config.AppConfig;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.update.WXShareHelper;
import com.galvivo.weather.utils.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the start, home, Mine and city tests share: the weather stand-in of stubs/ (one per test
 * JVM) with the app pointed at it, a clean process state per test, saved cities, and running the
 * main looper until the app got where a test waits for it.
 */
public final class AppTestSupport {
    private static WeatherServer server;

    private AppTestSupport() {
    }

    /**
     * Starts the stand-in once and points the app's network client at it; clears the state the
     * statics keep from an earlier test of the same sandbox.
     */
    public static WeatherServer setUp() throws Exception {
        startProviders(app());
        if (server == null) {
            server = WeatherServer.start(0);
            System.setProperty(YZApplication.PROPERTY_BASE_URL, server.baseUrl());
        }
        pointAppAt(server.baseUrl());
        AppLifecycleManager.getInstance().exitApp();
        LocationHelper.getInstance().release();
        WeatherCache.cities = null;
        WeatherCache.cityIndex = 0;
        WeatherCache.weather = null;
        WeatherCache.needRefresh = false;
        AppState.currentPage = "PAGE_WEATHER";
        AppState.isReady = true;
        AppState.tipShown = false;
        DeviceInfo.isOffline = false;
        // ButterKnife ignores clicks until the main looper ran the re-enable it posted; an
        // earlier test may have ended before that.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        return server;
    }

    /** Points the app's network client at the address, as a start with that setting does. */
    public static void pointAppAt(String baseUrl) throws Exception {
        AppConfig.baseUrl = baseUrl;
        Field field = NetworkClient.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        NetworkClient.init(app(), ApiService.class);
    }

    /**
     * Creates the manifest's content providers, as Android does when the process starts
     * (Robolectric makes them only on first use; Picasso.get() needs its PicassoProvider).
     */
    public static void startProviders(Context context) throws Exception {
        // FileProvider keeps the paths of the first test's files dir for the whole JVM: forget them.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(provider.authority);
            if (client != null) {
                client.close();
            }
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static LocationModel city(String province, String city, String district) {
        LocationModel model = new LocationModel();
        model.province = province;
        model.city = city;
        model.district = district;
        model.cityid = province + city + district;
        return model;
    }

    /**
     * Saves the cities as a user who went through the start before: agreement given, first start
     * over. The app reads them back from its preferences, as YZApplication does at a start.
     */
    public static void saveCities(LocationModel... cities) {
        Context context = app();
        AppPreferences.setNotFirstStartAgreement(context);
        AppPreferences.isFirstStart(context);
        WeatherCache.cities = new ArrayList<>(Arrays.asList(cities));
        AppPreferences.saveUserCityList(context);
        AppPreferences.saveSelectedCityIndex(context, 0);
        WeatherCache.load(context);
    }

    /**
     * Runs the main looper until done holds, for at most about 15 s of real time (replies of the
     * stand-in arrive on other threads). The looper's clock moves 5 ms a round, enough for layout
     * frames, not for the flippers' 3 s turns (Robolectric's ViewAnimator divides by the child
     * count when an empty flipper turns).
     */
    public static void settle(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            long until = System.currentTimeMillis() + 50;
            while (System.currentTimeMillis() < until) {
                Thread.onSpinWait();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Builds, creates, starts, resumes and shows the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        T activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The launcher intent of the manifest. */
    public static Intent launcherIntent() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** Launcher -> splash -> MainActivity, until the current card shows a temperature. */
    public static MainActivity startToWeatherPage() throws Exception {
        launch(launcherIntent());
        Intent mainIntent = nextStarted();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        MainActivity main = launch(mainIntent);
        settle(() -> {
            TextView temp = main.findViewById(R.id.tvNowTemp);
            return temp != null && !TextUtils.isEmpty(temp.getText());
        });
        assertNotNull(main.findViewById(R.id.tvNowTemp));
        return main;
    }

    /**
     * A fresh install from the launcher: the agreement ticked, the guide's pages, 北京 added from
     * the hot cities, then MainActivity.
     */
    public static MainActivity freshInstallToMain() throws Exception {
        launch(launcherIntent());
        Dialog agreement = ShadowDialog.getLatestDialog();
        ((CheckBox) agreement.findViewById(R.id.checkbox)).setChecked(true);
        agreement.findViewById(R.id.tvOpen).performClick();
        Activity guide = launch(nextStarted());
        ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(3);
        guide.findViewById(R.id.btnCommit).performClick();
        Activity add = launch(nextStarted());
        RecyclerView hot = add.findViewById(R.id.recyclerView);
        settle(() -> hot.findViewHolderForAdapterPosition(1) != null);
        hot.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rbCityName).performClick();
        return launch(nextStarted());
    }

    /**
     * WeChat can't be had: the SDK's handle of the app notes the requests it is sent into the list
     * and passes on the rest.
     */
    public static List<Object> recordWeChat(Context context) throws Exception {
        List<Object> sent = new ArrayList<>();
        IWXAPI real = WXShareHelper.getInstance(context).getApi();
        IWXAPI recorder = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") ? sent.add(args[0]) : method.invoke(real, args));
        Field api = WXShareHelper.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(WXShareHelper.getInstance(context), recorder);
        return sent;
    }

    /** Whether the stand-in received a request for the path. */
    public static boolean requested(String path) {
        for (Map<String, String> request : server.requestLog()) {
            if (request.toString().contains(path)) {
                return true;
            }
        }
        return false;
    }
}
