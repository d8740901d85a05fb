/*
 * Shows air quality for the LocationModel carried in the intent. createActivity sets the layout,
 * styles the title and background, creates an AirPresenter and a three-column grid adapter, then
 * hands the location to the presenter. The presenter answers through onAirDetailLoaded, which
 * fills the gauge and the pollutant grid.
 */
package com.galvivo.weather.ui.now;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.galvivo.location.LocationModel;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.AirDetailRespModel;
import com.galvivo.weather.presenter.AirPresenter;
import com.galvivo.weather.recyclerview.CommonRecyclerAdapter;
import com.galvivo.weather.ui.SwipeBackBaseActivity;
import com.galvivo.weather.ui.now.viewholder.NowAirViewHolder;
import com.galvivo.weather.utils.WeatherViewUtils;
import com.galvivo.weather.view.AirDetailView;
import com.galvivo.weather.view.LocationChangeView;
import com.galvivo.weather.widget.DashboardView;

/**
 * 空气质量详情: the AQI gauge and one cell per pollutant (a tap opens its AqiTipDialog) for the
 * LocationModel passed in the intent.
 */
public class NowAqiActivity extends SwipeBackBaseActivity<LocationChangeView> implements AirDetailView {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvCityName)
    TextView tvCityName;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.llParent)
    LinearLayout llParent;
    @BindView(R.id.dashboardView)
    DashboardView dashboardView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CommonRecyclerAdapter<AirDetailRespModel.NowBean.AqiDetailBean, NowAirViewHolder> adapter;

    /**
     * Opens for the city the user is looking at, WeatherCache.cities at WeatherCache.cityIndex.
     */
    public static void startWithCurrentLocation(Context context) {
        // cityIndex must be a valid index into cities, otherwise get throws. An empty list always
        // throws.
        startWithLocation(context, WeatherCache.cities.get(WeatherCache.cityIndex));
    }

    public static void startWithLocation(Context context, LocationModel locationModel) {
        Intent intent = new Intent(context, NowAqiActivity.class);
        // Stored as a Serializable extra under this key, and createActivity reads it back with the
        // same key.
        intent.putExtra("EXTRA_PARAM_LOCATION_MODEL", locationModel);
        context.startActivity(intent);
    }

    @OnClick(R.id.ivBack)
    public void back() {
        onBackPressed();
    }

    @Override
    public String getStatusBarStyle() {
        // Transparent style. ImmersionBar.setTitleBar in createActivity keeps the title bar clear
        // of the status bar.
        return "STYLE_STATUS_BAR_TRANS";
    }

    @Override
    protected void createActivity() {
        super.createActivity();
        // The base setContentView binds the @BindView fields, so rlTitle, llParent and the other
        // fields are non-null only from here on.
        setContentView(R.layout.activity_now_aqi);
        ImmersionBar.setTitleBar(this, rlTitle);
        WeatherViewUtils.setWeatherBackground(llParent);
        mPresenter = new AirPresenter(this);

        adapter = new CommonRecyclerAdapter<>(this, NowAirViewHolder.class, false);
        // Three pollutant cells per row, e.g. six pollutants fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);

        LocationModel locationModel = (LocationModel) getIntent().getSerializableExtra("EXTRA_PARAM_LOCATION_MODEL");
        // Without a location, the title stays empty and no request is started.
        if (locationModel == null) return;
        tvCityName.setText(locationModel.getDescribe());
        // Only the located city shows the pin drawable on the right. Any other city has all
        // compound drawables cleared.
        if (locationModel.isLocationCity) {
            tvCityName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.location_white, 0);
        } else {
            tvCityName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Starts the load, whose result arrives in onAirDetailLoaded.
        mPresenter.onLocationChanged(locationModel);
    }

    @Override
    public void onAirDetailLoaded(AirDetailRespModel resp) {
        // A null response or a missing now section leaves the current display unchanged.
        if (resp == null || resp.now == null) return;
        AirDetailRespModel.NowBean now = resp.now;
        // The AQI number sets the gauge value, while the level text and color both come from qlty.
        dashboardView.setValue(now.aqi, WeatherViewUtils.getAirQualityLevelText(now.qlty),
                WeatherViewUtils.getAirQualityColor(this, now.qlty));
        // Replaces the grid's items with the pollutant list.
        adapter.updateItems(now.aqi_detail, 0);
    }
}
