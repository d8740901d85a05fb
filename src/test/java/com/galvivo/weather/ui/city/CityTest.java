/*
 * Drives the city screens end to end under Robolectric against a local WeatherServer. It covers
 * AddCityActivity's search, hot cities and locate cell, EditCityActivity's swipe delete, the
 * denied-permission path to settings, a new fix on the home page, and the daily background save of
 * cities. Each test seeds cities with saveCities, opens screens with launch and nextStarted, and
 * waits on a condition with settle. Assertions read the shared WeatherCache list and index, and
 * the server's request log through count or requested. Location is driven by giving the shadow
 * Geocoder an address list and then simulating a GPS fix.
 */
package com.galvivo.weather.ui.city;

import static com.galvivo.weather.ui.main.AppTestSupport.app;
import static com.galvivo.weather.ui.main.AppTestSupport.city;
import static com.galvivo.weather.ui.main.AppTestSupport.launch;
import static com.galvivo.weather.ui.main.AppTestSupport.launcherIntent;
import static com.galvivo.weather.ui.main.AppTestSupport.nextStarted;
import static com.galvivo.weather.ui.main.AppTestSupport.requested;
import static com.galvivo.weather.ui.main.AppTestSupport.saveCities;
import static com.galvivo.weather.ui.main.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvivo.location.LocationHelper;
import com.galvivo.location.LocationModel;
import com.galvivo.stub.server.WeatherServer;
import com.galvivo.weather.ui.SplashActivity;
import com.galvivo.weather.ui.guide.GuideActivity;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.utils.PrefsUtils;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.main.AppTestSupport;
import com.galvivo.weather.ui.main.MainActivity;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Locale;

/**
 * Search and add, hot cities, locating, deleting, and the selected city after a
 * restart, against the weather stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CityTest {

    /**
     * Runs before every test. The tests that need the WeatherServer object call
     * AppTestSupport.setUp again to get it.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    @Test
    public void searchFindsTwoCitiesOrNone() throws Exception {
        AddCityActivity add = openAddCity();
        RecyclerView results = add.findViewById(R.id.popRecyclerView);
        ((EditText) add.findViewById(R.id.et_search_edit)).setText("北京");
        // The server answers this query with two cities. The wait ends once the adapter holds
        // both.
        settle(() -> results.getAdapter().getItemCount() == 2);
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals(View.GONE, add.findViewById(R.id.tvNoSearchCity).getVisibility());

        ((EditText) add.findViewById(R.id.et_search_edit)).setText("xyz");
        // A query with no results shows the empty-state text instead of rows.
        settle(() -> add.findViewById(R.id.tvNoSearchCity).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, add.findViewById(R.id.tvNoSearchCity).getVisibility());
    }

    @Test
    public void addingASearchedCityLandsOnItsWeatherPage() throws Exception {
        AddCityActivity add = openAddCity();
        RecyclerView results = add.findViewById(R.id.popRecyclerView);
        ((EditText) add.findViewById(R.id.et_search_edit)).setText("厦门");
        // The first result row must be laid out before it can be clicked.
        settle(() -> results.findViewHolderForAdapterPosition(0) != null);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Adding writes the city into WeatherCache before MainActivity is launched, so the
        // district is checked first.
        assertEquals("思明区", WeatherCache.cities.get(0).district);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity page = launch(main);
        settle(() -> page.findViewById(R.id.tvNowTemp) != null);
        assertEquals("厦门市 思明区", ((TextView) page.findViewById(R.id.tvCityName)).getText().toString());
        // Adding also reports the city to the server.
        assertTrue(requested("api/v1/weather/user/add_city"));
    }

    @Test
    public void aHotCityIsAddedFromOverTheWeatherPage() throws Exception {
        saveCities(city("陕西省", "西安市", "雁塔区"));
        // The launcher and the page it starts put MainActivity in the stack under AddCityActivity.
        launch(launcherIntent());
        launch(nextStarted());
        AddCityActivity add = openAddCity();
        RecyclerView hot = add.findViewById(R.id.recyclerView);
        settle(() -> hot.findViewHolderForAdapterPosition(1) != null);
        // MainActivity is in the stack but not on top: it is started again, not cast.
        hot.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rbCityName).performClick();
        // The hot city goes after the saved one, at index 1, and also becomes the selected index.
        assertEquals("北京", WeatherCache.cities.get(1).district);
        assertEquals(1, WeatherCache.cityIndex);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(add.isFinishing());
    }

    @Test
    public void locatingSaysItFailedOrInsertsTheLocatedCity() throws Exception {
        // Both location permissions are granted up front, so tapping the locate cell needs no
        // permission dialog.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        saveCities(city("湖北省", "武汉市", "江汉区"));
        AddCityActivity add = openAddCity();

        // A fix the Geocoder can't name is a failure: a toast, no city.
        shadowOf(LocationHelper.getInstance().locationClient.getGeocoder()).setFromLocation(Collections.emptyList());
        locateFrom(add);
        settle(() -> "定位失败，请手动选择城市。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("定位失败，请手动选择城市。", ShadowToast.getTextOfLatestToast());
        // The failure left the list at its single saved city.
        assertEquals(1, WeatherCache.cities.size());

        shadowOf(LocationHelper.getInstance().locationClient.getGeocoder()).setFromLocation(Collections.singletonList(pudong()));
        locateFrom(add);
        // The located city is inserted at index 0, ahead of the saved one, and the selection moves
        // to it.
        settle(() -> WeatherCache.cities.get(0).isLocationCity);
        assertEquals("浦东新区", WeatherCache.cities.get(0).district);
        assertEquals("江汉区", WeatherCache.cities.get(1).district);
        assertEquals(0, WeatherCache.cityIndex);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** From the start: the home page's fix elsewhere takes the located city's row, saved, and reloads its page. */
    @Test
    public void aNewFixOnTheHomePageReplacesTheLocatedCity() throws Exception {
        WeatherServer server = AppTestSupport.setUp();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Marked as the located city, so the new fix is expected to replace this row instead of
        // adding one.
        LocationModel located = city("湖北省", "武汉市", "江汉区");
        located.isLocationCity = true;
        saveCities(located, city("广东省", "广州市", "天河区"));
        shadowOf(LocationHelper.getInstance().locationClient.getGeocoder()).setFromLocation(Collections.singletonList(pudong()));
        MainActivity main = AppTestSupport.startToWeatherPage();
        // Baseline count of today-weather requests. A reload after the fix then shows up as a
        // higher count.
        long loads = count(server, "api/v1/weather/today");

        simulateFix();
        TextView title = main.findViewById(R.id.tvCityName);
        // Waits for both the new title and a fresh weather request, since the two may arrive in
        // either order.
        settle(() -> title.getText().toString().contains("浦东新区") && count(server, "api/v1/weather/today") > loads);
        assertTrue(title.getText().toString().contains("浦东新区"));
        // Reading back from preferences checks that the replacement was saved, not only held in
        // memory.
        LocationModel saved = AppPreferences.loadUserCityList(app()).get(0);
        assertEquals("浦东新区", saved.district);
        assertTrue(saved.isLocationCity);
        // The other saved city keeps its place at index 1.
        assertEquals("天河区", WeatherCache.getCities(app()).get(1).district);
        assertTrue(count(server, "api/v1/weather/today") > loads);
    }

    @Test
    public void deletingACityUpdatesTheListAndTheStandIn() throws Exception {
        saveCities(city("山东省", "青岛市", "市南区"), city("湖南省", "长沙市", "芙蓉区"));
        EditCityActivity edit = launch(new Intent(app(), EditCityActivity.class));
        RecyclerView list = edit.findViewById(R.id.recyclerView);
        // Three adapter rows for the two saved cities.
        assertEquals(3, list.getAdapter().getItemCount());

        // Controller is looked up by name and backed by a proxy that answers false to boolean
        // methods and null to the rest, so the bridge's calls into it do nothing. SwipeMenuBridge
        // is then built through its first public constructor.
        Class<?> controller = Class.forName("com.yanzhenjie.recyclerview.Controller");
        Object closer = Proxy.newProxyInstance(controller.getClassLoader(), new Class<?>[]{controller},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        SwipeMenuBridge bridge = (SwipeMenuBridge) SwipeMenuBridge.class.getConstructors()[0].newInstance(closer, -1, 1);
        // The click for adapter position 1 removes the second saved city, leaving 市南区 in both the
        // cache and the list.
        edit.menuItemClickListener.onItemClick(bridge, 1);

        assertEquals(1, WeatherCache.cities.size());
        assertEquals("市南区", WeatherCache.cities.get(0).district);
        assertEquals(2, list.getAdapter().getItemCount());
        // The server call may lag the local delete, so the test waits for it in the request log.
        settle(() -> requested("api/v1/weather/user/delete_city"));
        assertTrue(requested("api/v1/weather/user/delete_city"));
    }

    @Test
    public void backFromManagingWithNoCityLeftGoesToAddCity() throws Exception {
        // No cities are saved in this test, so there is no weather page to return to.
        EditCityActivity edit = launch(new Intent(app(), EditCityActivity.class));
        edit.onBackPressed();
        assertEquals(AddCityActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void refusedLocationGoesToSettingsAndLocatesOnReturn() throws Exception {
        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<AddCityActivity> controller = Robolectric.buildActivity(AddCityActivity.class).setup();
        AddCityActivity add = controller.get();
        RecyclerView hot = add.findViewById(R.id.recyclerView);
        settle(() -> hot.findViewHolderForAdapterPosition(0) != null);
        hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rbCityName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment ask = add.getSupportFragmentManager().findFragmentByTag("XXPermissions");
        // The permission fragment is found by its tag and handed a denial for both permissions
        // directly, -1 being PackageManager.PERMISSION_DENIED.
        ask.onRequestPermissionsResult(1025, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1, -1});
        shadowOf(Looper.getMainLooper()).idle();
        // btnRight on the dialog shown after the denial opens the app's details settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());

        // Granted in the settings page: back on this screen, locating starts again.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Pausing and resuming stands for leaving for the settings page and coming back.
        controller.pause().resume();
        assertEquals(1, LocationHelper.getInstance().status);
    }

    @Test
    public void fromTheSplashLocatingStartsAlsoWhenAskedBefore() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Records a permission as already asked for this screen, so the test covers a start after
        // an earlier request.
        PrefsUtils.setPermissionRequested(app(), "AddCityActivity", Manifest.permission.READ_PHONE_STATE);
        // The splash is passed as the caller, with its simple name as the origin.
        AddCityActivity.start(Robolectric.buildActivity(SplashActivity.class).get(), SplashActivity.class.getSimpleName());
        launch(nextStarted());
        assertEquals(1, LocationHelper.getInstance().status);
    }

    @Test
    public void backFromAddCityOpenedByTheGuideLeavesTheApp() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.gotoNext();
        AddCityActivity add = launch(nextStarted());
        add.onBackPressed();
        // Back from add city also finishes the guide that opened it.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void citiesAreSavedOnTheServerOnceADayInTheBackground() throws Exception {
        WeatherServer server = AppTestSupport.setUp();
        saveCities(city("浙江省", "杭州市", "西湖区"));
        // Baseline count of save requests made before the two launches.
        long before = count(server, "user/save_cities");
        // The background scheduler runs only when told: what the start sent at once ran on its thread.
        TestScheduler io = new TestScheduler();
        // Every io scheduler request now gets the TestScheduler, so background work waits for
        // triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            for (int launch = 0; launch < 2; launch++) {
                launch(launcherIntent());
                MainActivity main = launch(nextStarted());
                // Before triggering, the count is before + 0 on the first pass and before + 1 on
                // the second. The first launch's save is still queued, and the second pass still
                // sees that one save.
                assertEquals(before + launch, count(server, "user/save_cities"));
                io.triggerActions();
                shadowOf(Looper.getMainLooper()).idle();
                // After triggering, the count is before + 1 on both passes. The first launch's
                // queued save runs once, and the second launch on the same day adds none.
                assertEquals(before + 1, count(server, "user/save_cities"));
                // the double-back exit: the next launch is a new start
                main.onBackPressed();
                main.onBackPressed();
            }
        } finally {
            // Restores the default io scheduler for later tests, even when an assertion fails.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    private static long count(WeatherServer server, String path) {
        // A substring match on each logged request's text, so any longer path containing this one
        // is counted too.
        return server.requestLog().stream().filter(r -> r.toString().contains(path)).count();
    }

    private static Address pudong() {
        // The Geocoder's answer for the simulated fix. Its sub-locality carries the district 浦东新区
        // that the tests check.
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("上海市");
        address.setLocality("上海市");
        address.setSubLocality("浦东新区");
        address.setAddressLine(0, "上海市浦东新区世纪大道");
        return address;
    }

    private static AddCityActivity openAddCity() throws Exception {
        return launch(new Intent(app(), AddCityActivity.class));
    }

    /** Taps the first hot cell (locate) and gives the location provider a fix. */
    private static void locateFrom(AddCityActivity add) {
        RecyclerView hot = add.findViewById(R.id.recyclerView);
        settle(() -> hot.findViewHolderForAdapterPosition(0) != null);
        hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rbCityName).performClick();
        // Runs pending main-thread work from the tap before the fix is delivered.
        shadowOf(Looper.getMainLooper()).idle();
        simulateFix();
    }

    /** The location provider's fix in Shanghai. */
    private static void simulateFix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.22);
        fix.setLongitude(121.54);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // The shadow LocationManager hands the fix to its registered listeners.
        shadowOf(manager).simulateLocation(fix);
    }
}
