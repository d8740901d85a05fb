/*
 * Lists the saved cities so they can be deleted by a left swipe. createActivity wraps each cached
 * LocationModel in an EditCityModel, shows the rows and asks the presenter for current conditions,
 * which onCitiesNowLoaded attaches to each city. A click on the swipe menu passes that row's model
 * to deleteCity. deleteCity keeps the selection on the same city where it can, clears that city's
 * cached weather, saves the list and index, and notifies listeners. Back returns to MainActivity,
 * or to AddCityActivity when no city is left.
 */
package com.galvivo.weather.ui.city;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import app.events.core.CityChangeNotifier;

import com.gyf.immersionbar.ImmersionBar;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.galvivo.location.LocationModel;
import com.galvivo.weather.common.AppState;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.CitiesNowRespModel;
import com.galvivo.weather.model.EditCityModel;
import com.galvivo.weather.presenter.CityManagePresenter;
import com.galvivo.weather.recyclerview.CommonRecyclerAdapter;
import com.galvivo.weather.ui.SwipeBackBaseActivity;
import com.galvivo.weather.ui.city.adapter.EditCityFooterAdapter;
import com.galvivo.weather.ui.city.viewholder.EditCityViewHolder;
import com.galvivo.weather.ui.main.MainActivity;
import com.galvivo.weather.utils.ActivityUtils;
import com.galvivo.weather.utils.DialogUtil;
import com.galvivo.weather.utils.ToastUtils;
import com.galvivo.weather.utils.WeatherViewUtils;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.view.CitiesNowView;

import java.util.ArrayList;
import java.util.List;

public class EditCityActivity extends SwipeBackBaseActivity<CityManagePresenter>
        implements CitiesNowView {
    @BindView(R.id.recyclerView) SwipeRecyclerView recyclerView;
    @BindView(R.id.rlTitle) RelativeLayout rlTitle;
    @BindView(R.id.rlParent) RelativeLayout rlParent;

    CommonRecyclerAdapter<EditCityModel, EditCityViewHolder> cityAdapter;
    /**
     * Built in the order of WeatherCache.getCities, so a menu position indexes this list.
     */
    List<EditCityModel> cities;

    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu menuLeft, SwipeMenu menuRight, int viewType) {
            // A view type equal to the city count gets no delete item; every other view type gets
            // one 60 dp delete button on the right.
            if (viewType == WeatherCache.cities.size()) return;

            SwipeMenuItem addItem = new SwipeMenuItem(EditCityActivity.this);
            addItem.setBackgroundColorResource(R.color.transparent);
            addItem.setImage(R.drawable.delete);
            addItem.setWidth(ActivityUtils.dp2px(EditCityActivity.this, 60.0F))
                    .setHeight(ActivityUtils.dp2px(EditCityActivity.this, 60.0F));
            menuRight.addMenuItem(addItem);
        }
    };

    OnItemMenuClickListener menuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            menuBridge.closeMenu();
            // position is used directly as an index into cities, so the rows and this list must
            // stay in the same order.
            EditCityModel model = cities.get(position);
            deleteCity(model);
        }
    };

    public void deleteCity(EditCityModel model) {
        // The last city cannot be deleted: with one city left only a toast is shown and nothing
        // changes.
        if (WeatherCache.getCities(this).size() == 1) {
            ToastUtils.showToastText(this, "至少保留一个城市");
            return;
        }
        LocationModel cityModel = model.locationModel;
        mPresenter.deleteCity(cityModel);

        // The index is taken before the city leaves the cache, so it can be compared with the
        // selected index.
        int index = WeatherCache.cities.indexOf(cityModel);
        cities.remove(model);

        // Deleting the selected city selects the first one, while deleting one before it shifts
        // the selection down so the same city stays selected. Example: with [A, B, C] and C
        // selected at 2, deleting A gives index 0 < 2, so cityIndex becomes 1, still C. A city
        // missing from the list gives index -1, which can drop cityIndex to -1; the next check
        // sets that to 0.
        if (index == WeatherCache.cityIndex) {
            WeatherCache.cityIndex = 0;
        } else if (index < WeatherCache.cityIndex) {
            WeatherCache.cityIndex --;
        }
        if (WeatherCache.cityIndex == -1) {
            WeatherCache.cityIndex = 0;
        }

        // Cached weather is cleared under the name WeatherViewUtils derives for the city, before
        // the city is removed from the list.
        AppPreferences.clearWeatherCache(this, WeatherViewUtils.getLocationDisplayName(cityModel));
        WeatherCache.cities.remove(cityModel);
        AppPreferences.saveUserCityList(this);
        AppPreferences.saveSelectedCityIndex(this, WeatherCache.cityIndex);
        CityChangeNotifier.getInstance(getContext()).notifyCityChanged();
        ToastUtils.showToastText(this, "删除成功");
        cityAdapter.updateItems(cities,0);
        cityAdapter.notifyDataSetChanged();;
    }

    @Override
    protected void createActivity() {
        super.createActivity();
        setContentView(R.layout.activity_edit_city);

        ImmersionBar.setTitleBar(this, rlTitle);

        WeatherViewUtils.setWeatherBackground(rlParent);

        mPresenter = new CityManagePresenter(this);

        cityAdapter = new CommonRecyclerAdapter<>(this, EditCityViewHolder.class, true);
        cityAdapter.setLoadMoreDelegate(new EditCityFooterAdapter(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(menuItemClickListener);
        cities = new ArrayList<>();
        for (LocationModel location : WeatherCache.getCities(this)) {
            EditCityModel model = new EditCityModel();
            model.locationModel = location;
            cities.add(model);
        }
        cityAdapter.updateItems(cities, 0);
        recyclerView.setAdapter(cityAdapter);
        // Current conditions come back through onCitiesNowLoaded; until then the rows are shown
        // without them.
        mPresenter.loadCities();
    }

    @Override
    public void onCitiesNowLoaded(CitiesNowRespModel now) {
        for (int i = 0; i < cities.size(); i++) {
            EditCityModel model = cities.get(i);
            LocationModel location = model.locationModel;
            // Each row's conditions are looked up in the response by the city's cityid, replacing
            // any earlier value.
            model.nowModel = now.now.get(location.cityid);
        }
        cityAdapter.updateItems(cities, 0);
    }

    @OnClick(R.id.tvHelp)
    public void help() {
        DialogUtil.showInfoDialog(this, "左滑可以删除城市哦 ^_^");
    }

    @Override
    public void onBackPressed() {
        // With no cities left, back opens AddCityActivity instead of the main screen. Either way
        // this screen closes.
        if (WeatherCache.getCities(this).size() == 0) {
            AddCityActivity.start(this, EditCityActivity.class.getSimpleName());
        } else {
            // AppState.currentPage is passed as the page for the main screen to open.
            MainActivity.start(this, AppState.currentPage);
        }
        finish();
    }

    @OnClick(R.id.ivBack)
    public void back() {
        onBackPressed();
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_TRANS";
    }
}
