/*
 * Checks the alarm screen for each of two selected cities. For a city with alarms it checks the
 * pager's page count and the first alarm's level strips, defence text, title and guide. For a city
 * without alarms the pager gets no adapter. A second test opens the screen for a city other than
 * the selected one, waits for the first page's icon and follows its detail link. The detail screen
 * must show that city's first alarm text and one message row per message. Expected data comes from
 * alarms(), which calls the same API directly.
 */
package com.galvivo.weather.ui.now;

import static com.galvivo.weather.ui.now.NowTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.AlarmDetailRespModel;
import com.galvivo.weather.utils.WeatherViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The alarms of a city, one page each, and an alarm's detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class NowAlarmActivityTest {

    /**
     * Uses the same request that NowTestSupport.request builds for the screens; blockingFirst
     * waits for the reply.
     */
    private static AlarmDetailRespModel alarms(LocationModel city) {
        return ApiFactory.getApiService().getAlarmDetail(NowTestSupport.request(city)).blockingFirst();
    }

    /** The pager's first page. */
    private static View firstPage(NowAlarmActivity screen) {
        // Relies on the tag FragmentPagerAdapter gives its fragments, "android:switcher:<pager
        // id>:<position>", so the page is found only after the adapter has committed its first
        // fragment.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getView();
    }

    @Test
    public void showsAlarmPagesOfTheSelectedCity() throws Exception {
        LocationModel[] cities = {NowTestSupport.beijing(), NowTestSupport.urumqi()};
        for (int index = 0; index < 2; index++) {
            Activity host = NowTestSupport.host(index, cities);
            NowAlarmActivity.startDefault(host);
            NowAlarmActivity screen = NowTestSupport.launched();
            AlarmDetailRespModel expected = alarms(cities[index]);
            ViewPager pager = screen.findViewById(R.id.viewPager);
            // With an empty expected list the condition holds at once, so there is no wait; the
            // adapter is expected to stay null.
            NowTestSupport.settle(() -> pager.getAdapter() != null || expected.alarms.isEmpty());
            assertEquals(cities[index].getDescribe(), text(screen, R.id.tvCityName));
            // continue skips the page checks and moves on to the next city.
            if (expected.alarms.isEmpty()) {
                assertNull(pager.getAdapter());
                continue;
            }
            assertEquals(expected.alarms.size(), pager.getAdapter().getCount());
            AlarmDetailRespModel.AlarmsBean first = expected.alarms.get(0);
            // One child of llColor per level of the first alarm, e.g. three levels give three
            // children.
            assertEquals(first.levels.size(), ((LinearLayout) screen.findViewById(R.id.llColor)).getChildCount());
            assertEquals(first.text, text(screen, R.id.tvDefenseBaike));
            View page = firstPage(screen);
            // The title is built with the app's own helper, so this checks which alarm's type and
            // level reach the page, not the wording.
            assertEquals(WeatherViewUtils.buildAlarmTitle(first.type, first.level), text(page, R.id.tvAlarm));
            assertEquals(View.VISIBLE, page.findViewById(R.id.tvDefenseGuide).getVisibility());
        }
    }

    /** The detail opens for the alarm's city, not for whichever city is selected. */
    @Test
    public void detailOpensForTheAlarmsCity() throws Exception {
        // Beijing is selected at index 0 while the screen is started for Urumqi, so every city
        // text below must come from the start argument.
        Activity host = NowTestSupport.host(0, NowTestSupport.beijing(), NowTestSupport.urumqi());
        NowAlarmActivity.start(host, NowTestSupport.urumqi());
        NowAlarmActivity screen = NowTestSupport.launched();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        NowTestSupport.settle(() -> pager.getAdapter() != null);
        View page = firstPage(screen);
        // The alarm's icon arrives even when a collection runs while it loads.
        ImageView icon = page.findViewById(R.id.ivAlarm);
        // A collection is requested on each round before the check; if the drawable never arrives,
        // settle ends after about 15 s and assertNotNull fails.
        NowTestSupport.settle(() -> {
            System.gc();
            return icon.getDrawable() != null;
        });
        assertNotNull(icon.getDrawable());
        page.findViewById(R.id.tvAlarmDetail).performClick();

        // The click above queued the detail intent, which launched() takes and builds.
        NowAlarmDetailActivity detail = NowTestSupport.launched();
        // get(0) assumes Urumqi has at least one alarm, which NowTestSupport's note on urumqi()
        // states.
        AlarmDetailRespModel.AlarmsBean alarm = alarms(NowTestSupport.urumqi()).alarms.get(0);
        assertEquals(NowTestSupport.urumqi().getDescribe(), text(detail, R.id.tvCityName));
        assertEquals(alarm.txt, text(detail, R.id.tvAlarmDetail));
        RecyclerView msgs = detail.findViewById(R.id.recyclerView);
        assertNotNull(msgs.getAdapter());
        assertEquals(alarm.msgs.size(), msgs.getAdapter().getItemCount());
    }
}
