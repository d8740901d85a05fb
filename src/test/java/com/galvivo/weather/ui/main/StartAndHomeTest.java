/*
 * StartAndHomeTest follows the app from the launcher through the first start, the weather page
 * filled from WeatherServer, and the home screen's taps. Each test begins from
 * AppTestSupport.setUp's reset and usually saves cities, then startToWeatherPage runs launcher,
 * splash and MainActivity until the temperature shows. Taps are followed by an idle of the main
 * looper and a look at the next started intent; work that waits on the network goes through
 * settle. Failure cases point the app at a port with nothing listening and later back at the
 * server's address kept in the static field.
 */
package com.galvivo.weather.ui.main;

import static com.galvivo.weather.ui.main.AppTestSupport.city;
import static com.galvivo.weather.ui.main.AppTestSupport.launch;
import static com.galvivo.weather.ui.main.AppTestSupport.launcherIntent;
import static com.galvivo.weather.ui.main.AppTestSupport.nextStarted;
import static com.galvivo.weather.ui.main.AppTestSupport.saveCities;
import static com.galvivo.weather.ui.main.AppTestSupport.settle;
import static com.galvivo.weather.ui.main.AppTestSupport.startToWeatherPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvivo.stub.server.WeatherServer;
import com.galvivo.weather.common.AppState;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.WeatherRespModel;
import com.galvivo.weather.ui.city.AddCityActivity;
import com.galvivo.weather.ui.city.EditCityActivity;
import com.galvivo.weather.ui.guide.GuideActivity;
import com.galvivo.weather.ui.now.LifeStyleDetailActivity;
import com.galvivo.weather.ui.now.NowAqiActivity;
import com.galvivo.weather.ui.now.NowBriefActivity;
import com.galvivo.weather.ui.now.NowDayActivity;
import com.galvivo.weather.ui.now.NowFeedbackActivity;
import com.galvivo.weather.ui.now.NowWeatherActivity;
import com.galvivo.weather.ui.theme.ThemeListActivity;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.utils.DateUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * From the launcher: the first start, the weather page with the stand-in's figures,
 * swiping cities, the current card's taps, the reload on returning to the tab and from the error
 * panel, the tip bubble, the daily strip and life-style grid, and the double-back exit.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    /**
     * Kept so a test that pointed the app at a dead port can point it back at this server's
     * address.
     */
    private static WeatherServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.setUp();
    }

    @Test
    public void freshInstallGoesAgreementThenGuideThenAddCity() throws Exception {
        // No cities are saved here, so the splash opens the agreement dialog.
        Activity splash = launch(launcherIntent());
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());

        // Without the tick the button only reminds; with it the guide follows.
        agreement.findViewById(R.id.tvOpen).performClick();
        // Without the tick the dialog stays up and no activity is started.
        assertTrue(agreement.isShowing());
        ((CheckBox) agreement.findViewById(R.id.checkbox)).setChecked(true);
        agreement.findViewById(R.id.tvOpen).performClick();
        assertFalse(agreement.isShowing());
        Intent guideIntent = nextStarted();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        // The splash finishes as it hands over to the guide.
        assertTrue(splash.isFinishing());

        Activity guide = launch(guideIntent);
        View commit = guide.findViewById(R.id.btnCommit);
        // The commit button stays hidden until the guide reaches page index 3, the last one this
        // test visits.
        assertEquals(View.GONE, commit.getVisibility());
        ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(3);
        assertEquals(View.VISIBLE, commit.getVisibility());
        commit.performClick();
        Intent addCity = nextStarted();
        assertEquals(AddCityActivity.class.getName(), addCity.getComponent().getClassName());
        // KEY_FROM tells AddCityActivity it was reached from the first start.
        assertEquals("SplashActivity", addCity.getStringExtra("KEY_FROM"));
    }

    @Test
    public void savedCityLandsOnItsWeatherPageWithTheStandInsFigures() throws Exception {
        saveCities(city("上海市", "上海市", "浦东新区"));
        Activity main = startToWeatherPage();

        // The title joins city and district with a space and leaves the province out.
        assertEquals("上海市 浦东新区", ((TextView) main.findViewById(R.id.tvCityName)).getText().toString());
        // A user from before this install's first start has no news tab.
        assertFalse(((BottomNavigationView) main.findViewById(R.id.navigation)).getMenu().findItem(R.id.item2).isVisible());
        // requested matches when any logged request's map text contains the path.
        assertTrue(AppTestSupport.requested("api/v1/weather/today"));
        TextView temp = main.findViewById(R.id.tvNowTemp);
        assertEquals(WeatherCache.weather.now.tmp, temp.getText().toString());
        // The temperature must be whole degrees, with an optional minus sign, such as -3 or 27.
        assertTrue(temp.getText().toString().matches("-?\\d+"));
    }

    @Test
    public void twoCitiesSwipeAndTheSelectionIsSaved() throws Exception {
        saveCities(city("北京市", "北京市", "海淀区"), city("广东省", "广州市", "天河区"));
        Activity main = startToWeatherPage();
        TextView title = main.findViewById(R.id.tvCityName);
        // The first saved city shows, since saveCities stores index 0 as selected.
        assertEquals("北京市 海淀区", title.getText().toString());

        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Idling runs the page-change work that updates the title, the saved index and the
        // indicator.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广州市 天河区", title.getText().toString());
        assertEquals(1, AppPreferences.getSelectedCityIndex(main));
        assertEquals(1, ((com.rd.PageIndicatorView) main.findViewById(R.id.pageIndicatorView)).getSelection());
        assertOpens(main, R.id.ivAddCity, EditCityActivity.class);
    }

    @Test
    public void theCurrentCardOpensItsScreens() throws Exception {
        saveCities(city("浙江省", "杭州市", "西湖区"));
        Activity main = startToWeatherPage();
        // Each assertOpens takes the next started intent, so every tap is checked against its own
        // screen.
        assertOpens(main, R.id.tvNowTemp, NowWeatherActivity.class);
        assertOpens(main, R.id.tvNowPm2_5, NowAqiActivity.class);
        assertOpens(main, R.id.ivBrief, NowBriefActivity.class);
        assertOpens(main, R.id.viewToday, NowDayActivity.class);
        // Today and tomorrow both open NowDayActivity.
        assertOpens(main, R.id.viewTomorrow, NowDayActivity.class);
        assertOpens(main, R.id.tvFeedback, NowFeedbackActivity.class);
        assertOpens(main, R.id.ivTheme, ThemeListActivity.class);
    }

    @Test
    public void aRebindKeepsOneSetOfFlipperRows() throws Exception {
        saveCities(city("辽宁省", "沈阳市", "和平区"));
        Activity main = startToWeatherPage();
        ViewFlipper wind = main.findViewById(R.id.viewWindFlipper);
        // The row count from the first bind; a rebind that appended rows would raise it.
        int rows = wind.getChildCount();
        // The voice state change rebinds the current card.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("ACTION_VOICE_STATE_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        // A positive count keeps the equality below from passing as 0 equals 0.
        assertTrue(rows > 0);
        assertEquals(rows, wind.getChildCount());
    }

    @Test
    public void backTwiceExits() throws Exception {
        saveCities(city("四川省", "成都市", "武侯区"));
        Activity main = startToWeatherPage();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        // The first back only shows the exit toast and leaves the activity running.
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        // No idle is needed: the second back marks the activity finishing at once.
        assertTrue(main.isFinishing());
    }

    @Test
    public void returningToTheWeatherTabReloadsTheWeather() throws Exception {
        saveCities(city("湖南省", "长沙市", "岳麓区"));
        Activity main = startToWeatherPage();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The adapter instance is kept to compare by identity after the reload.
        Object shown = list.getAdapter();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.item3);
        // Switching to the Mine tab and back is what triggers the reload.
        navigation.setSelectedItemId(R.id.item1);
        // Each load builds the list anew.
        settle(() -> list.getAdapter() != shown);
        assertNotSame(shown, list.getAdapter());
    }

    @Test
    public void aFailedLoadShowsTheErrorPanelWhoseTapReloads() throws Exception {
        saveCities(city("山东省", "青岛市", "市南区"));
        // With isReady false the once-per-launch work is skipped, so only the weather load meets
        // the dead port.
        AppState.isReady = false;
        // Nothing listens on port 1.
        AppTestSupport.pointAppAt("http://localhost:1/");
        launch(launcherIntent());
        Activity main = launch(nextStarted());
        View[] panel = new View[1];
        // The panel is found by its text through the whole decor view; the array lets the lambda
        // keep the view it found.
        settle(() -> (panel[0] = viewWithText(main.getWindow().getDecorView(), "网络不给力，点击重试")) != null);

        // The app is pointed back at the server before the tap, so the reload can succeed.
        AppTestSupport.pointAppAt(server.baseUrl());
        ((View) panel[0].getParent()).performClick();
        settle(() -> main.findViewById(R.id.tvNowTemp) != null);
        assertFalse(panel[0].isShown());
        assertTrue(main.findViewById(R.id.tvNowTemp).isShown());
    }

    private static View viewWithText(View view, String text) {
        // Depth-first and pre-order: a view is checked before its children, children in index
        // order, and the first match is returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // For a view that is not a ViewGroup the loop ends at once and the search returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aTipBubbleShowsBesideTheFirstDueButtonAndForwardsItsTap() throws Exception {
        // This launch is the third, when tips are due. The themes tip was shown once today: not
        // due for a week, so the brief's tip shows.
        AppPreferences.incrementOpenCount(AppTestSupport.app());
        AppPreferences.incrementOpenCount(AppTestSupport.app());
        // Records the themes tip as shown today, leaving the brief's tip as the first one due.
        AppPreferences.saveHomePopShown(AppTestSupport.app(), "home_themes");
        saveCities(city("湖北省", "武汉市", "江岸区"));
        Activity main = startToWeatherPage();
        // The bubble is added after the weather shows, so the test waits for it.
        settle(() -> main.findViewById(R.id.tvNote) != null);
        TextView tip = main.findViewById(R.id.tvNote);
        assertTrue(tip.getText().toString().endsWith("的天气简报"));

        tip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NowBriefActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Tapping the bubble both forwards to the brief's screen and removes the bubble.
        assertNull(main.findViewById(R.id.tvNote));
    }

    @Test
    public void dueTipsWithoutNetworkLeaveTheCachedWeatherUp() throws Exception {
        // The third launch shows the weather the first one cached; the tips request fails.
        saveCities(city("浙江省", "杭州市", "西湖区"));
        // The first start fills the weather cache; finishing it leaves the cached weather for the
        // next start.
        startToWeatherPage().finish();
        // With the first start's count and this one, the next start is the third launch, when tips
        // are due.
        AppPreferences.incrementOpenCount(AppTestSupport.app());
        // isReady true makes the next start run its once-per-launch work, which includes the tips
        // request.
        AppState.isReady = true;
        List<Throwable> crashes = new ArrayList<>();
        // Errors that reach RxJava's global handler are collected instead of going through the
        // default handling.
        RxJavaPlugins.setErrorHandler(crashes::add);
        AppTestSupport.pointAppAt("http://localhost:1/");
        Activity main = startToWeatherPage();
        long until = System.currentTimeMillis() + 2000;
        // settle runs for at most 2 s here, or stops sooner when an error is collected.
        settle(() -> !crashes.isEmpty() || System.currentTimeMillis() > until);
        // The handler is cleared so later tests get RxJava's default handling again.
        RxJavaPlugins.setErrorHandler(null);
        // Comparing the text "[]" makes a failure print the collected errors.
        assertEquals("[]", crashes.toString());
        assertNull(main.findViewById(R.id.tvNote));
    }

    @Test
    public void theDailyStripAndTheLifeStyleGridOpenTheirScreens() throws Exception {
        saveCities(city("福建省", "厦门市", "思明区"));
        Activity main = startToWeatherPage();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Scrolling to position 4 gets the daily strip and the life-style grid bound so their
        // views exist.
        list.scrollToPosition(4);
        settle(() -> main.findViewById(R.id.dailyView) != null && main.findViewById(R.id.tvTxt) != null);

        // A tap past the last day opens the last day.
        View daily = main.findViewById(R.id.dailyView);
        daily.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, daily.getWidth() * 2f, 10, 0));
        Intent day = nextStarted();
        assertEquals(NowDayActivity.class.getName(), day.getComponent().getClassName());
        // A tap past the end maps to the last index: with 7 days, KEY_INDEX is 6.
        assertEquals(WeatherCache.weather.daily_forecast.size() - 1, day.getIntExtra("KEY_INDEX", -1));

        TextView name = main.findViewById(R.id.tvTxt);
        assertEquals(WeatherCache.weather.lifestyle.get(0).name, name.getText().toString());
        ((View) name.getParent()).performClick();
        Intent detail = nextStarted();
        assertEquals(LifeStyleDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Its header has today's temperatures (the stand-in's days start with yesterday).
        WeatherRespModel.DailyForecastBean today = WeatherCache.weather.daily_forecast.get(1);
        assertTrue(DateUtils.isToday(today.date));
        // The header reads max/min with a degree sign: 28 and 20 give 28/20°.
        assertEquals(today.tmp_max + "/" + today.tmp_min + "°", ((TextView) launch(detail).findViewById(R.id.tvTemp)).getText().toString());
    }

    private static Intent nextStartedFrom(Activity main, int viewId) {
        // Idling after the click runs the work the click posted before the started intent is read.
        main.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted();
    }

    private static void assertOpens(Activity main, int viewId, Class<?> screen) {
        Intent intent = nextStartedFrom(main, viewId);
        // The message names the expected screen when the tap started nothing.
        assertNotNull(screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
