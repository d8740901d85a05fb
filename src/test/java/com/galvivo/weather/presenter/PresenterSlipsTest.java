/*
 * Exercises two presenters and the recycler adapters under Robolectric. Each nested activity sets
 * up a CitySearchPresenter or CityNowPresenter in createActivity. It keeps whatever the presenter
 * hands its view callback in a loaded field, and the tests poll that field through
 * AppTestSupport.settle. RowHolder is a footer-layout row that lets the last test build adapters
 * outside any RecyclerView, calling createViewHolder and bindViewHolder by hand. The two presenter
 * tests call AppTestSupport.setUp before building their activity.
 */
package com.galvivo.weather.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.CityNowRespModel;
import com.galvivo.weather.model.db.City;
import com.galvivo.weather.recyclerview.CommonRecyclerAdapter;
import com.galvivo.weather.recyclerview.MultiRecyclerAdapter;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.ui.main.AppTestSupport;
import com.galvivo.weather.ui.YZBaseActivity;
import com.galvivo.weather.view.CityListView;
import com.galvivo.weather.view.CityNowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The slips mended in presenter/ and recyclerview/, and a failed envelope of the weather stand-in
 * reaching a screen through its presenter.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterSlipsTest {

    /** A city search screen on the base activity. */
    public static class SearchActivity extends YZBaseActivity<CitySearchPresenter> implements CityListView {
        /**
         * The last list handed to onCitiesLoaded. Null means no answer yet, and the search helper
         * depends on that.
         */
        List<City> loaded;

        @Override
        protected void createActivity() {
            // mPresenter has to be set here, before search calls searchCity on it.
            mPresenter = new CitySearchPresenter(this);
        }

        @Override
        public void onCitiesSaved(List<City> cities) {
        }

        @Override
        public void onCitiesLoaded(List<City> cities) {
            loaded = cities;
        }

        void search(String q) {
            mPresenter.searchCity(q);
        }
    }

    /** A current-conditions screen on the base activity. */
    public static class NowActivity extends YZBaseActivity<CityNowPresenter> implements CityNowView {
        /**
         * Null until the presenter delivers current conditions. The failed-envelope test checks
         * that it stays null.
         */
        CityNowRespModel loaded;

        @Override
        protected void createActivity() {
            mPresenter = new CityNowPresenter(this);
        }

        @Override
        public void onCityNowLoaded(CityNowRespModel resp) {
            loaded = resp;
        }

        void refresh(LocationModel city) {
            mPresenter.onLocationRefreshed(city);
        }
    }

    /**
     * A row holder on the footer layout, passed to the adapters as a class together with its
     * (Context, ViewGroup) constructor.
     */
    public static class RowHolder extends BaseViewHolder<String> {
        public RowHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.footer);
        }
    }

    private static List<City> search(SearchActivity activity, String q) {
        // Clearing loaded first means the settle condition only holds once this search's answer
        // arrives, not a previous one. An empty list is non-null, so a search with no results
        // still ends the wait.
        activity.loaded = null;
        activity.search(q);
        AppTestSupport.settle(() -> activity.loaded != null);
        return activity.loaded;
    }

    @Test
    public void citySearchWithoutResultsReachesTheView() throws Exception {
        AppTestSupport.setUp();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A query with no match: the view must receive an empty list rather than nothing.
        List<City> none = search(activity, "zzqqxx");
        assertNotNull("no results must reach the view", none);
        assertEquals(0, none.size());
        // A second search on the same activity shows the presenter still answers after an empty
        // result.
        assertTrue(search(activity, "北京").size() > 0);
    }

    @Test
    public void failedEnvelopeShowsTheServersMessage() throws Exception {
        AppTestSupport.setUp();
        NowActivity activity = Robolectric.buildActivity(NowActivity.class).setup().get();
        // A location the server has no city for. The expected toast joins province, city and
        // district in that order after the prefix.
        LocationModel nowhere = new LocationModel();
        nowhere.province = "火星";
        nowhere.city = "无名市";
        nowhere.district = "无名区";
        nowhere.cityid = "X1";
        activity.refresh(nowhere);
        AppTestSupport.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("未找到城市：火星无名市无名区", ShadowToast.getTextOfLatestToast());
        // A failed envelope reaches only the toast, never onCityNowLoaded.
        assertNull(activity.loaded);
    }

    @Test
    public void footerFiresLoadMoreAndClicksReachTheBoundRow() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);

        // With the trailing true there is a footer, so position 2, after the two items, is the
        // footer. Binding it calls the load-more listener, which raises loads from 0 to 1.
        MultiRecyclerAdapter<String> adapter = new CommonRecyclerAdapter<>(context,
                new ArrayList<>(Arrays.asList("a", "b")), RowHolder.class, true);
        // A one-element array lets the lambda increment a counter.
        final int[] loads = {0};
        adapter.setOnLoadMoreListener(() -> loads[0]++);
        RecyclerView.ViewHolder footer = adapter.createViewHolder(parent, adapter.getItemViewType(2));
        adapter.bindViewHolder(footer, 2);
        assertEquals(1, loads[0]);
        assertEquals("加载更多", ((TextView) footer.itemView).getText().toString());

        // With false there is no footer, so positions 0 and 1 are the two item rows.
        CommonRecyclerAdapter<String, RowHolder> rows = new CommonRecyclerAdapter<>(context,
                new ArrayList<>(Arrays.asList("a", "b")), RowHolder.class, false);
        final List<String> clicked = new ArrayList<>();
        rows.setOnItemClickListener((item, position) -> clicked.add(item));
        RecyclerView.ViewHolder first = rows.createViewHolder(parent, rows.getItemViewType(0));
        RecyclerView.ViewHolder second = rows.createViewHolder(parent, rows.getItemViewType(1));
        rows.bindViewHolder(first, 0);
        rows.bindViewHolder(second, 1);
        // Only "a" is recorded: clicking the first row reports its own bound item, even though the
        // second row was bound after it.
        first.itemView.performClick();
        assertEquals(Arrays.asList("a"), clicked);
    }
}
