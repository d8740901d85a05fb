/*
 * Checks the multi-day screen for each of two selected cities, opened on day index 1. It checks
 * the 16 tabs and their labels, today's page with its lunar date, sun line and sign list, and that
 * a sign click starts the sign detail. Today's temperatures must match day 1 of the daily detail
 * fetched directly from the API. page() finds a day's fragment by the KEY_INDEX argument it was
 * created with.
 */
package com.galvivo.weather.ui.now;

import static com.galvivo.weather.ui.now.NowTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.DailyDetailRespModel;
import com.galvivo.weather.ui.constellation.ConstellationDetailActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The multi-day forecast, one page per day, opened on the chosen day of the selected city.
 */
@RunWith(RobolectricTestRunner.class)
public class NowDayActivityTest {

    /**
     * Searches every fragment of the screen, so a page that the pager has not yet created ends in
     * the AssertionError below.
     */
    private static ManyDayFragment page(NowDayActivity screen, int index) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ManyDayFragment && f.getArguments().getInt("KEY_INDEX") == index) {
                return (ManyDayFragment) f;
            }
        }
        throw new AssertionError("no page " + index);
    }

    @Test
    public void showsDaysWithCalendarAndSignsOfTheSelectedCity() throws Exception {
        for (int index = 0; index < 2; index++) {
            LocationModel[] cities = {NowTestSupport.beijing(), NowTestSupport.urumqi()};
            Activity host = NowTestSupport.host(index, cities);
            // Index 1 is today: tab 0 is yesterday, so the screen opens on tab 1.
            NowDayActivity.start(host, 1);
            NowDayActivity screen = NowTestSupport.launched();
            TabLayout tabs = screen.findViewById(R.id.tabLayout);
            NowTestSupport.settle(() -> tabs.getTabCount() > 0);
            assertEquals(cities[index].getDescribe(), text(screen, R.id.tvCityName));
            assertEquals(16, tabs.getTabCount());
            assertEquals(1, tabs.getSelectedTabPosition());
            assertEquals("昨天", text(tabs.getTabAt(0).getCustomView(), R.id.tvWeek));
            assertEquals("今天", text(tabs.getTabAt(1).getCustomView(), R.id.tvWeek));
            // Tab 3 is two days after today's tab 1, so its week label starts with "周" and its
            // count reads "2天后".
            assertTrue(text(tabs.getTabAt(3).getCustomView(), R.id.tvWeek).startsWith("周"));
            assertEquals("2天后", text(tabs.getTabAt(3).getCustomView(), R.id.tvNumDay));

            // Page index 1 matches the selected tab and the day fetched below.
            View today = page(screen, 1).getView();
            // the lunar date comes through the page's CalendarPresenter
            NowTestSupport.settle(() -> !text(today, R.id.tvChineseDate).isEmpty());
            assertTrue(text(today, R.id.tvChineseBranch).startsWith("农历"));
            // The sun line's content description must carry the sunrise label.
            assertTrue(today.findViewById(R.id.sunLineView).getContentDescription().toString().contains("日出"));
            RecyclerView signs = today.findViewById(R.id.recyclerViewStar);
            NowTestSupport.settle(() -> signs.getAdapter() != null);
            // One row for each of the 12 signs.
            assertEquals(12, signs.getAdapter().getItemCount());
            NowTestSupport.layout(signs);
            signs.findViewHolderForAdapterPosition(0).itemView.performClick();
            // getNextStartedActivity removes the intent it returns, so the sign click's start is
            // checked and consumed here.
            Intent sign = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ConstellationDetailActivity.class.getName(), sign.getComponent().getClassName());

            // daily.get(1) is the same day index that the screen was started with.
            DailyDetailRespModel.DailyBean day = ApiFactory.getApiService()
                    .getDailyDetail(NowTestSupport.request(cities[index])).blockingFirst().daily.get(1);
            assertEquals(day.tmp_max + "°", text(today, R.id.tvMaxTemp));
            assertEquals("/" + day.tmp_min + "°", text(today, R.id.tvMinTemp));
        }
    }
}
