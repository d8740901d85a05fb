/*
 * Checks the constellation detail page against the answers of ApiFactory's service. The first test
 * opens the page for two signs with ConstellationDetailActivity.launch, then switches to a third
 * through the change-sign dialog. For each, assertPage compares the header texts with
 * ConstellationUtils and each of the five period tabs with getAllAstroStar's response for the same
 * sign. The second test reaches the page from the weather page and the day page, and checks that
 * all five tab views lie fully on screen. details collects the ConstellationDetailFragment
 * instances, and several checks require exactly one.
 */
package com.galvivo.weather.ui.constellation;

import static com.galvivo.weather.ui.now.NowTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.AllAstroStarReqModel;
import com.galvivo.weather.model.AllAstroStarRespModel;
import com.galvivo.weather.ui.main.AppTestSupport;
import com.galvivo.weather.ui.now.NowTestSupport;
import com.galvivo.weather.utils.ConstellationUtils;
import com.galvivo.weather.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A sign's page with its five periods from the stand-in, and the change-sign dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ConstellationDetailActivityTest {

    @Test
    public void showsEachPeriodOfTwoSignsAndChangesSign() throws Exception {
        Activity host = NowTestSupport.host(0);
        ConstellationDetailActivity page = null;
        for (String sign : new String[]{"baiyang", "shizi"}) {
            ConstellationDetailActivity.launch(host, sign);
            page = NowTestSupport.launched();
            // An effectively final copy, so the lambda can read the current page.
            ConstellationDetailActivity shown = page;
            // Waits until the page holds exactly one detail fragment for the new sign.
            NowTestSupport.settle(() -> details(shown).size() == 1);
            assertPage(page, sign);
        }

        // change sign: the 4x3 grid of twelve, a tap on 天蝎 (11th) closes it and reloads the page
        page.findViewById(R.id.tvChange).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.recyclerView);
        NowTestSupport.settle(() -> true); // ButterKnife's click debounce lets the next tap through
        // The grid is laid out so that the holder at position 10 exists to be clicked.
        NowTestSupport.layout(grid);
        assertEquals(12, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(10).itemView.performClick();
        assertFalse(dialog.isShowing());
        ConstellationDetailActivity shown = page;
        NowTestSupport.settle(() -> "天蝎座".equals(text(shown.getWindow().getDecorView(), R.id.tvConstellation)));
        assertEquals(1, details(page).size()); // one page, not one per sign shown
        assertPage(page, "tianxie");
    }

    /** From the start: the day page's sign row opens the sign, whose five periods all fit the screen. */
    @Test
    public void fromTheDayPageAllFivePeriodsShow() throws Exception {
        AppTestSupport.setUp();
        AppTestSupport.saveCities(AppTestSupport.city("北京市", "北京市", "朝阳区"));
        Activity main = AppTestSupport.startToWeatherPage();
        main.findViewById(R.id.viewToday).performClick();
        Activity day = AppTestSupport.launch(AppTestSupport.nextStarted());
        RecyclerView[] signs = new RecyclerView[1];
        // visibleSigns is retried inside the condition, and its result is kept in the array
        // because the sign row may not be on screen yet.
        NowTestSupport.settle(() -> (signs[0] = visibleSigns(day)) != null && signs[0].getChildCount() > 0);
        signs[0].getChildAt(0).performClick();
        ConstellationDetailActivity page = AppTestSupport.launch(AppTestSupport.nextStarted());
        NowTestSupport.settle(() -> details(page).size() == 1 && details(page).get(0).getView() != null);

        TabLayout tabs = details(page).get(0).getView().findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            // The tab's global visible rect must be as wide as the tab itself, so no tab is
            // clipped. On failure the message is the tab's date text.
            View tab = tabs.getTabAt(i).getCustomView();
            Rect shown = new Rect();
            assertTrue(text(tab, R.id.tvDate), tab.getGlobalVisibleRect(shown) && shown.width() == tab.getWidth());
        }
    }

    /** The sign row of the day page on screen. */
    private static RecyclerView visibleSigns(Activity day) {
        // Looks among touchable views for a shown one whose parent is recyclerViewStar, and
        // returns that parent. Returns null while none qualifies.
        for (View view : day.getWindow().getDecorView().getTouchables()) {
            if (view.getParent() instanceof RecyclerView && ((View) view.getParent()).getId() == R.id.recyclerViewStar
                    && view.isShown()) {
                return (RecyclerView) view.getParent();
            }
        }
        return null;
    }

    private static void assertPage(ConstellationDetailActivity page, String sign) {
        View root = page.getWindow().getDecorView();
        assertEquals(ConstellationUtils.getConstellationNameCn(sign), text(root, R.id.tvConstellation));
        assertEquals(ConstellationUtils.getConstellationNameEn(sign), text(root, R.id.tvConstellationEn));
        assertEquals(ConstellationUtils.getConstellationDateRangeCn(sign), text(root, R.id.tvDate));

        AllAstroStarReqModel req = new AllAstroStarReqModel();
        req.star = sign;
        // The same request is made directly and read with blockingFirst, so the expected texts
        // come from the server's answer rather than fixed strings.
        AllAstroStarRespModel resp = ApiFactory.getApiService().getAllAstroStar(req).blockingFirst();
        // The order matches the five tabs: day, tomorrow, week, month, year.
        AllAstroStarRespModel.StarDayBean[] periods = {resp.day, resp.tomorrow, resp.week, resp.month, resp.year};
        Fragment detail = details(page).get(0);
        TabLayout tabs = detail.getView().findViewById(R.id.tabLayout);
        ViewPager pager = detail.getView().findViewById(R.id.viewPager);
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            tabs.getTabAt(i).select();
            // Laying out the pager after selecting a tab creates that page. FragmentPagerAdapter
            // tags its fragments "android:switcher:" plus the pager id and item id, which is how
            // the page is found below.
            NowTestSupport.layout(pager);
            FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
            Fragment tab = detail.getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + pager.getId() + ":" + adapter.getItemId(i));
            View view = tab.getView();
            AllAstroStarRespModel.StarDayBean bean = periods[i];
            // Only the first period shows a date line, and it holds today's date in Chinese form.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, view.findViewById(R.id.tvDate).getVisibility());
            if (i == 0) {
                assertEquals(DateUtils.getTodayChineseDate(), text(view, R.id.tvDate));
            }
            assertEquals(bean.notice, text(view, R.id.tvNotice));
            assertEquals(bean.lucky_color, text(view, R.id.tvLuckyColor));
            assertEquals(bean.lucky_num, text(view, R.id.tvLuckyNum));
            assertEquals(bean.match_star, text(view, R.id.tvMuchStar));
            RecyclerView stars = view.findViewById(R.id.starRecyclerView);
            RecyclerView texts = view.findViewById(R.id.detailRecyclerView);
            assertEquals(5, stars.getAdapter().getItemCount());
            assertEquals(6, texts.getAdapter().getItemCount()); // five sections and the ad row
            NowTestSupport.layout(texts);
            // Adapter position 0 holds the general text and position 2 the love text.
            assertEquals(bean.general_txt, text(texts.findViewHolderForAdapterPosition(0).itemView, R.id.tvDetailText));
            assertEquals(bean.love_txt, text(texts.findViewHolderForAdapterPosition(2).itemView, R.id.tvDetailText));
        }
    }

    private static List<Fragment> details(ConstellationDetailActivity page) {
        List<Fragment> list = new ArrayList<>();
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            // Only fragments of this type are kept, since the manager may hold other fragments as
            // well.
            if (fragment instanceof ConstellationDetailFragment) {
                list.add(fragment);
            }
        }
        return list;
    }
}
