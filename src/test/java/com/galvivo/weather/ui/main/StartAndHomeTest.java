package com.galvivo.weather.ui.main;

import static com.galvivo.weather.ui.main.AppTestSupport.city;
import static com.galvivo.weather.ui.main.AppTestSupport.launch;
import static com.galvivo.weather.ui.main.AppTestSupport.launcherIntent;
import static com.galvivo.weather.ui.main.AppTestSupport.nextStarted;
import static com.galvivo.weather.ui.main.AppTestSupport.saveCities;
import static com.galvivo.weather.ui.main.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.viewpager.widget.ViewPager;

import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.city.AddCityActivity;
import com.galvivo.weather.ui.guide.GuideActivity;
import com.galvivo.weather.ui.now.NowAqiActivity;
import com.galvivo.weather.ui.now.NowBriefActivity;
import com.galvivo.weather.ui.now.NowDayActivity;
import com.galvivo.weather.ui.now.NowFeedbackActivity;
import com.galvivo.weather.ui.now.NowWeatherActivity;
import com.galvivo.weather.ui.theme.ThemeListActivity;
import com.galvivo.weather.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 8 from the launcher: the first start, the weather page with the stand-in's figures,
 * swiping cities, the current card's taps and the double-back exit.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    @Test
    public void freshInstallGoesAgreementThenGuideThenAddCity() throws Exception {
        Activity splash = launch(launcherIntent());
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());

        // Without the tick the button only reminds; with it the guide follows.
        agreement.findViewById(R.id.tvOpen).performClick();
        assertTrue(agreement.isShowing());
        ((CheckBox) agreement.findViewById(R.id.checkbox)).setChecked(true);
        agreement.findViewById(R.id.tvOpen).performClick();
        assertFalse(agreement.isShowing());
        Intent guideIntent = nextStarted();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity guide = launch(guideIntent);
        View commit = guide.findViewById(R.id.btnCommit);
        assertEquals(View.GONE, commit.getVisibility());
        ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(3);
        assertEquals(View.VISIBLE, commit.getVisibility());
        commit.performClick();
        Intent addCity = nextStarted();
        assertEquals(AddCityActivity.class.getName(), addCity.getComponent().getClassName());
        assertEquals("SplashActivity", addCity.getStringExtra("KEY_FROM"));
    }

    @Test
    public void savedCityLandsOnItsWeatherPageWithTheStandInsFigures() throws Exception {
        saveCities(city("上海市", "上海市", "浦东新区"));
        Activity main = startToWeatherPage();

        assertEquals("上海市 浦东新区", ((TextView) main.findViewById(R.id.tvCityName)).getText().toString());
        assertTrue(AppTestSupport.requested("api/v1/weather/today"));
        TextView temp = main.findViewById(R.id.tvNowTemp);
        assertEquals(WeatherCache.weather.now.tmp, temp.getText().toString());
        assertTrue(temp.getText().toString().matches("-?\\d+"));
    }

    @Test
    public void twoCitiesSwipeAndTheSelectionIsSaved() throws Exception {
        saveCities(city("北京市", "北京市", "海淀区"), city("广东省", "广州市", "天河区"));
        Activity main = startToWeatherPage();
        TextView title = main.findViewById(R.id.tvCityName);
        assertEquals("北京市 海淀区", title.getText().toString());

        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广州市 天河区", title.getText().toString());
        assertEquals(1, AppPreferences.getSelectedCityIndex(main));
        assertEquals(1, ((com.rd.PageIndicatorView) main.findViewById(R.id.pageIndicatorView)).getSelection());
    }

    @Test
    public void theCurrentCardOpensItsScreens() throws Exception {
        saveCities(city("浙江省", "杭州市", "西湖区"));
        Activity main = startToWeatherPage();
        assertOpens(main, R.id.tvNowTemp, NowWeatherActivity.class);
        assertOpens(main, R.id.tvNowPm2_5, NowAqiActivity.class);
        assertOpens(main, R.id.ivBrief, NowBriefActivity.class);
        assertOpens(main, R.id.viewToday, NowDayActivity.class);
        assertOpens(main, R.id.viewTomorrow, NowDayActivity.class);
        assertOpens(main, R.id.tvFeedback, NowFeedbackActivity.class);
        assertOpens(main, R.id.ivTheme, ThemeListActivity.class);
    }

    @Test
    public void aRebindKeepsOneSetOfFlipperRows() throws Exception {
        saveCities(city("辽宁省", "沈阳市", "和平区"));
        Activity main = startToWeatherPage();
        ViewFlipper wind = main.findViewById(R.id.viewWindFlipper);
        int rows = wind.getChildCount();
        // The voice state change rebinds the current card.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("ACTION_VOICE_STATE_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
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
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Launcher -> splash -> MainActivity, until the current card shows a temperature. */
    static Activity startToWeatherPage() throws Exception {
        launch(launcherIntent());
        Intent mainIntent = nextStarted();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        Activity main = launch(mainIntent);
        settle(() -> {
            TextView temp = main.findViewById(R.id.tvNowTemp);
            return temp != null && !TextUtils.isEmpty(temp.getText());
        });
        assertNotNull(main.findViewById(R.id.tvNowTemp));
        return main;
    }

    private static Intent nextStartedFrom(Activity main, int viewId) {
        main.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted();
    }

    private static void assertOpens(Activity main, int viewId, Class<?> screen) {
        Intent intent = nextStartedFrom(main, viewId);
        assertNotNull(screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
