/*
 * Lets the user choose a city three ways: a three-column grid of hot cities filled through
 * onCitiesSaved, a search list refreshed through onCitiesLoaded on each text change, and device
 * location. Location runs through LocationHelper, and its result comes back as a local broadcast.
 * On success the located city goes first in the saved list, is selected and MainActivity opens; on
 * failure the user sees either a settings dialog or a toast. The settings dialog sets
 * permissionAccepted, which onResume consumes to locate again with requestPermission on. The first
 * startLocating call registers the broadcast receiver, and onDestroy unregisters it.
 */
package com.galvivo.weather.ui.city;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.hjq.permissions.XXPermissions;
import com.galvivo.location.LocationHelper;
import com.galvivo.location.LocationModel;
import com.galvivo.weather.AppLifecycleManager;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.presenter.CitySearchPresenter;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.db.City;
import com.galvivo.weather.recyclerview.CommonRecyclerAdapter;
import com.galvivo.weather.ui.BaseTitleActivity;
import com.galvivo.weather.ui.SplashActivity;
import com.galvivo.weather.ui.city.viewholder.HotCityViewHolder;
import com.galvivo.weather.ui.city.viewholder.SearchCityViewHolder;
import com.galvivo.weather.ui.main.MainActivity;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.utils.DialogUtil;
import com.galvivo.weather.utils.PermissionCallbacks;
import com.galvivo.weather.utils.PermissionUtils;
import com.galvivo.weather.utils.ToastUtils;
import com.galvivo.weather.utils.LocationLogger;
import com.galvivo.weather.view.CityListView;

import java.util.List;

public class AddCityActivity extends BaseTitleActivity<CitySearchPresenter> implements CityListView {
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.et_search_edit) EditText etSearchEdit;
    @BindView(R.id.iv_search_clear) ImageView ivSearchClear;
    @BindView(R.id.llSearch) LinearLayout llSearch;
    @BindView(R.id.llHotCity) LinearLayout llHotCity;
    @BindView(R.id.tvNoSearchCity) TextView tvNoSearchCity;
    @BindView(R.id.popRecyclerView) RecyclerView popRecyclerView;
    @BindView(R.id.llSearchCity) LinearLayout llSearchCity;

    CommonRecyclerAdapter<City, HotCityViewHolder> hotAdapter;
    CommonRecyclerAdapter<City, SearchCityViewHolder> searchAdapter;
    /**
     * Keeps startLocating from registering locationReceiver more than once; onDestroy clears it
     * again.
     */
    boolean receiverRegistered = false;
    /**
     * Set only when the launch extra names SplashActivity; onBackPressed reads it to decide
     * whether back leaves the app.
     */
    private boolean fromSplash;

    /**
     * Only the first from value is sent, as the KEY_FROM extra. With no value or a null array the
     * extra is left out, and createActivity then sees a null origin.
     */
    public static void start(Context context, String... from) {
        Intent intent = new Intent(context, AddCityActivity.class);
        if (from != null && from.length > 0) {
            intent.putExtra("KEY_FROM", from[0]);
        }
        context.startActivity(intent);
    }

    @Override
    protected void createActivity() {
        super.createActivity();

        setContentView(R.layout.activity_add_city);
        setTitleText("添加城市");

        // The grid shows three hot cities per row, and search results use a separate vertical
        // list; searchEditChanged switches which container is visible.
        hotAdapter = new CommonRecyclerAdapter<>(this, HotCityViewHolder.class, false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(hotAdapter);

        searchAdapter = new CommonRecyclerAdapter<>(this, SearchCityViewHolder.class, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        popRecyclerView.setLayoutManager(linearLayoutManager);
        popRecyclerView.setAdapter(searchAdapter);

        if (getIntent() != null) {
            String from = getIntent().getStringExtra("KEY_FROM");
            // The extra is compared with a simple class name, the same form EditCityActivity
            // passes; only the splash origin leads to the permission request and automatic
            // locating.
            if (SplashActivity.class.getSimpleName().equals(from)) {
                fromSplash = true;
                PermissionUtils.requestPermissions(this, "AddCityActivity", true,
                        new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean grantedAll) {
                        startLocating(false);
                    }

                    @Override
                    public void onVersionMismatch() {
                        PermissionCallbacks.onPermissionAccepted(this);
                    }

                    @Override
                    public void onRationaleNeeded() {
                        PermissionCallbacks.onPermissionRationale(this);
                        // Asked before: locating goes on without asking again.
                        startLocating(false);
                    }

                    @Override
                    public void onPermanentlyDenied() {
                        PermissionCallbacks.onPermissionRejected(this);
                    }
                }, Manifest.permission.READ_PHONE_STATE);
            }
        }

        mPresenter = new CitySearchPresenter(this);
        mPresenter.loadHotCities();
    }

    /**
     * Set from startLocating's argument and read by locationReceiver: when true, a failed fix
     * without location permission opens the settings dialog instead of a toast.
     */
    private boolean requestPermission = false;
    /**
     * Set when the positive button of the settings dialog is chosen; onResume clears it and
     * locates again.
     */
    boolean permissionAccepted = false;

    /**
     * showLoading true marks a repeat attempt after the settings page: it turns off
     * LocationHelper's rationale and arms the settings dialog for a failure. The progress dialog
     * is shown in both cases and is hidden when the broadcast arrives.
     */
    public void startLocating(boolean showLoading) {
        if (!receiverRegistered) {
            receiverRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_LOCATION_STATE_CHANGED");
            LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver, filter);
        }

        this.requestPermission = showLoading;
        showLoadingProgressBar(true);
        getProgressDialog().setMessage("定位中");

        LocationHelper locationHelper = LocationHelper.getInstance();
        // The helper comes from getInstance, so its request code, tag and rationale flag are set
        // again on every call before requestLocation.
        locationHelper.setRequestCode(-1);
        locationHelper.setTag("AddCityActivity");
        locationHelper.setShowRationale(!showLoading);
        locationHelper.requestLocation(AddCityActivity.this);
    }

    /**
     * Back from the settings page the "go to settings" dialog opened: locate again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (permissionAccepted) {
            permissionAccepted = false;
            startLocating(true);
        }
    }

    /**
     * Started from the splash with no city yet there is no screen behind this one: back leaves
     * the app.
     */
    @Override
    public void onBackPressed() {
        if (fromSplash && WeatherCache.getCities(this).isEmpty()) {
            AppLifecycleManager.getInstance().exitApp();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        receiverRegistered = false;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
    }

    private void onPermissionDialogClick(DialogInterface dialog, int which) {
        // Only the positive button acts; any other button leaves permissionAccepted false, so
        // returning to this screen does not locate again.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            permissionAccepted = true;
            // Opens the permission settings page for coarse and fine location; returning to this
            // activity runs onResume, which then sees permissionAccepted.
            XXPermissions.startPermissionActivity(mContext,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    private void showLocationPermissionDialog() {
        DialogUtil.showMessageDialog(mContext,
                "请开启定位权限，否则将无法为您提供当前位置的天气信息！",
                "权限申请", "取消", "去设置", false,
                (dialog, which) -> onPermissionDialogClick(dialog, which));
    }

    private final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            // A null action becomes an empty string so the equals check below cannot throw.
            if (action == null) action = "";
            if (action.equals("ACTION_LOCATION_STATE_CHANGED")) {
                // The progress dialog from startLocating is hidden for success and failure alike.
                showLoadingProgressBar(false);
                LocationHelper locationHelper1 = LocationHelper.getInstance();
                // status 0 means the location was obtained
                if (locationHelper1.status == 0) {
                    LocationLogger.log();
                    // On success the located city becomes city 0 (replacing an earlier located
                    // one), is saved and selected before handing over to MainActivity, and this
                    // screen finishes.
                    List<LocationModel> cities = WeatherCache.getCities(AddCityActivity.this);
                    // Only a city flagged as located is dropped from the head, so manually added
                    // cities keep their places and at most one located city leads the list.
                    // Example: [located A, B] becomes [new, B], while [B, C] becomes [new, B, C].
                    if (!cities.isEmpty() && cities.get(0).isLocationCity) {
                        cities.remove(0);
                    }
                    cities.add(0, locationHelper1.locationModel);
                    AppPreferences.saveUserCityList(AddCityActivity.this);
                    // Index 0 is saved as the selection because the located city was just placed
                    // there.
                    AppPreferences.saveSelectedCityIndex(AddCityActivity.this,0);
                    MainActivity.start(AddCityActivity.this,
                            "PAGE_WEATHER");
                    AddCityActivity.this.finish();
                } else {
                    // The dialog needs both conditions. A failed first attempt (requestPermission
                    // false), or a failure while location permission is already granted, ends in
                    // the toast instead.
                    if (requestPermission &&
                            !PermissionUtils.hasLocationPermissions(mContext)) {
                        showLocationPermissionDialog();
                    } else {
                        ToastUtils.showToastText(AddCityActivity.this,
                                "定位失败，请手动选择城市。");
                    }
                }
            }
        }
    };

    @OnClick(R.id.iv_search_clear)
    public void clearText() {
        etSearchEdit.setText("");
    }


    @OnTextChanged(R.id.et_search_edit)
    @SuppressLint("CheckResult")
    void searchEditChanged(CharSequence s, int start, int before, int count) {
        // An empty box restores the hot city grid and hides the clear icon and the results. Any
        // other text hides the grid and sends the whole text to the presenter on every change.
        if (TextUtils.isEmpty(s)) {
            llHotCity.setVisibility(View.VISIBLE);
            ivSearchClear.setVisibility(View.GONE);
            llSearchCity.setVisibility(View.GONE);
        } else {
            llHotCity.setVisibility(View.GONE);
            ivSearchClear.setVisibility(View.VISIBLE);
            llSearchCity.setVisibility(View.VISIBLE);
            mPresenter.searchCity(s.toString());
        }
    }

    @Override
    public void onCitiesLoaded(List<City> list) {
        // The binding nulls these views when it is cleared, so a search result that arrives after
        // that is dropped.
        if (tvNoSearchCity == null || popRecyclerView == null) return;
        // A null or empty result shows the no-match text instead of the list, and the adapter
        // keeps its previous items.
        if (list == null || list.size() == 0) {
            tvNoSearchCity.setVisibility(View.VISIBLE);
            popRecyclerView.setVisibility(View.GONE);
        } else {
            tvNoSearchCity.setVisibility(View.GONE);
            popRecyclerView.setVisibility(View.VISIBLE);
            searchAdapter.updateItems(list, 0);
        }
    }

    @Override
    public void onCitiesSaved(List<City> cities) {
        // position 0 holds a null placeholder item
        cities.add(0, null);
        hotAdapter.updateItems(cities, 0);
    }
}
