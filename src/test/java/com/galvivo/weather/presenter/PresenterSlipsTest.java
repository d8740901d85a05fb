package com.galvivo.weather.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.stub.server.WeatherServer;
import com.galvivo.weather.api.ApiService;
import com.galvivo.weather.api.NetworkClient;
import com.galvivo.weather.config.AppConfig;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.db.City;
import com.galvivo.weather.recyclerview.CommonRecyclerAdapter;
import com.galvivo.weather.recyclerview.MultiRecyclerAdapter;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.ui.YZBaseActivity;
import com.galvivo.weather.view.CityListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The slips mended in presenter/ and recyclerview/.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterSlipsTest {

    /** A city search screen on the base activity. */
    public static class SearchActivity extends YZBaseActivity<CitySearchPresenter> implements CityListView {
        List<City> loaded;

        @Override
        protected void createActivity() {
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

    public static class RowHolder extends BaseViewHolder<String> {
        public RowHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.footer);
        }
    }

    private static List<City> search(SearchActivity activity, String q) throws InterruptedException {
        activity.loaded = null;
        activity.search(q);
        for (int i = 0; i < 200 && activity.loaded == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity.loaded;
    }

    @Test
    public void citySearchWithoutResultsReachesTheView() throws Exception {
        WeatherServer server = WeatherServer.start(0);
        try {
            AppConfig.baseUrl = server.baseUrl();
            Field field = NetworkClient.class.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
            NetworkClient.init(RuntimeEnvironment.getApplication(), ApiService.class);

            SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
            List<City> none = search(activity, "zzqqxx");
            assertNotNull("no results must reach the view", none);
            assertEquals(0, none.size());
            assertTrue(search(activity, "北京").size() > 0);
        } finally {
            server.stop();
        }
    }

    @Test
    public void footerFiresLoadMoreAndClicksReachTheBoundRow() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);

        MultiRecyclerAdapter<String> adapter = new CommonRecyclerAdapter<>(context,
                new ArrayList<>(Arrays.asList("a", "b")), RowHolder.class, true);
        final int[] loads = {0};
        adapter.setOnLoadMoreListener(() -> loads[0]++);
        RecyclerView.ViewHolder footer = adapter.createViewHolder(parent, adapter.getItemViewType(2));
        adapter.bindViewHolder(footer, 2);
        assertEquals(1, loads[0]);
        assertEquals("加载更多", ((TextView) footer.itemView).getText().toString());

        CommonRecyclerAdapter<String, RowHolder> rows = new CommonRecyclerAdapter<>(context,
                new ArrayList<>(Arrays.asList("a", "b")), RowHolder.class, false);
        final List<String> clicked = new ArrayList<>();
        rows.setOnItemClickListener((item, position) -> clicked.add(item));
        RecyclerView.ViewHolder first = rows.createViewHolder(parent, rows.getItemViewType(0));
        RecyclerView.ViewHolder second = rows.createViewHolder(parent, rows.getItemViewType(1));
        rows.bindViewHolder(first, 0);
        rows.bindViewHolder(second, 1);
        first.itemView.performClick();
        assertEquals(Arrays.asList("a"), clicked);
    }
}
