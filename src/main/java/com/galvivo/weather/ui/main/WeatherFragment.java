/*
 * Shows the weather for one location as a vertical list of sections and drives the parent
 * MainFragment's background and title from it. onViewCreated reads the location from the
 * arguments, sets up the list and asks the presenter for data. The presenter answers through
 * onWeatherLoaded, and loadData then rebuilds the list when the page is visible. State is shared
 * through WeatherCache (cities, weather, needRefresh) and DeviceInfo.isOffline. Local broadcasts,
 * registered in onViewCreated and removed in onDestroyView, trigger a reload, a list rebuild or a
 * redraw of one row.
 */
package com.galvivo.weather.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;

import com.galvivo.ad.helper.AdUtils;
import com.galvivo.location.LocationModel;
import com.galvivo.weather.common.DeviceInfo;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.WeatherRespModel;
import com.galvivo.weather.model.weather.BaseWeatherModel;
import com.galvivo.weather.model.weather.WeatherAdsModel;
import com.galvivo.weather.model.weather.WeatherDailyModel;
import com.galvivo.weather.model.weather.WeatherHourlyModel;
import com.galvivo.weather.model.weather.WeatherLifestyleModel;
import com.galvivo.weather.model.weather.WeatherNowModel;
import com.galvivo.weather.presenter.WeatherPresenter;
import com.galvivo.weather.recyclerview.MultiRecyclerAdapter;
import com.galvivo.weather.recyclerview.adapter.LoadMoreDelegate;
import com.galvivo.weather.ui.BaseLazyFragment;
import com.galvivo.weather.ui.main.adapter.AdsAdapter;
import com.galvivo.weather.ui.main.adapter.DailyAdapter;
import com.galvivo.weather.ui.main.adapter.HourlyAdapter;
import com.galvivo.weather.ui.main.adapter.LifeStyleAdapter;
import com.galvivo.weather.ui.main.adapter.NowAdapter;
import com.galvivo.weather.ui.main.adapter.OtherAdapter;
import com.galvivo.weather.ui.main.viewholder.WeatherFooterViewHolder;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.utils.DateUtils;
import com.galvivo.weather.utils.ActivityUtils;
import com.galvivo.weather.utils.DensityUtil;
import com.galvivo.weather.utils.DialogUtil;
import com.galvivo.weather.utils.PrefsUtils;
import com.galvivo.weather.utils.ScreenUtils;
import com.galvivo.weather.utils.ToastUtils;
import com.galvivo.weather.view.WeatherView;
import com.galvivo.weather.widget.CommonExceptLayout;

import java.util.ArrayList;
import java.util.List;

public class WeatherFragment extends BaseLazyFragment<WeatherPresenter> implements WeatherView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.llContentParent)
    LinearLayout llContentParent;
    /**
     * Page location, read from the arguments; for a located-city page it is swapped for
     * WeatherCache.cities entry 0 when that city's id changes.
     */
    private LocationModel location;
    /**
     * Latest response; null until the first onWeatherLoaded, and loadData does nothing while it is
     * null.
     */
    private WeatherRespModel weatherResp;
    /**
     * Set by the background and ad broadcasts so the next loadData scrolls back to the top;
     * loadData clears it.
     */
    private boolean forceRefresh;
    /**
     * Replaced by a new adapter on each loadData.
     */
    private MultiRecyclerAdapter<BaseWeatherModel> adapter;

    /**
     * Sum of vertical scroll deltas, clamped at 0, passed to the parent to set the title alpha.
     */
    private int scrollOffset = 0;

    /**
     * Set by checkLocationChange; loadData consumes it the same way as forceRefresh.
     */
    private boolean locationChanged;

    private void refreshWeather() {
        loadWeather(true);
    }

    /**
     * WeatherCache.cities must hold at least one entry, because get(0) runs on every call.
     */
    private void loadWeather(boolean isRefresh) {
        LocationModel mainCityEntity = WeatherCache.cities.get(0);
        // For example, a located-city page built for city id A, while cities[0] now has id B,
        // loads B instead; pages that are not located cities never swap.
        if (location != null && location.isLocationCity && !TextUtils.equals(location.cityid, mainCityEntity.cityid)) {
            location = mainCityEntity;
        }
        presenter.loadWeather(location, isRefresh);
    }

    /**
     * The location travels as a Serializable under the same key that onViewCreated reads back.
     */
    static WeatherFragment newInstance(LocationModel entity) {
        WeatherFragment figment = new WeatherFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_LOCATION_MODEL", entity);
        figment.setArguments(bundle);
        return figment;
    }

    /**
     * Does nothing unless the fragment is hosted inside a MainFragment.
     */
    private void updateParentScroll() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof MainFragment) {
            ((MainFragment) fragment).updateTitleAlpha(scrollOffset);
        }
    }

    /**
     * Callers must ensure weatherResp is non-null, because its fields are read without checks.
     * Night or day images are chosen from daily_forecast through DateUtils.isCurrentlyNight2.
     */
    private void updateParentTheme() {
        WeatherCache.weather = weatherResp;
        Fragment fragment = getParentFragment();
        if (fragment instanceof MainFragment) {
            if (DateUtils.isCurrentlyNight2(weatherResp.daily_forecast)) {
                ((MainFragment) fragment).loadBackground(weatherResp.now.cond_night_img, weatherResp.now.cond_night_side_img, weatherResp.theme);
            } else {
                ((MainFragment) fragment).loadBackground(weatherResp.now.cond_day_img, weatherResp.now.cond_day_side_img, weatherResp.theme);
            }
        }
    }

    @Override
    public void initData() {
        presenter = new WeatherPresenter(this);
    }

    @Override
    protected void onRefreshData() {
        refreshWeather();
    }


    /**
     * While the page is hidden, the response is only stored for a later loadData call.
     */
    @Override
    public void onWeatherLoaded(WeatherRespModel weather) {
        weatherResp = weather;
        if (isFragmentVisible()) {
            loadData();
        }
    }


    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null action becomes "" because a switch on a null String throws
            // NullPointerException; "" falls through to default.
            if (intent == null) return;
            String action = intent.getAction();
            if (action == null) action = "";
            switch (action) {
                case "ACTION_VOICE_STATE_CHANGED":
                    // Only position 0 is redrawn, the WeatherNowModel row that loadData adds
                    // first.
                    if (recyclerView != null && adapter != null) {
                        adapter.notifyItemChanged(0);
                    }
                    break;
                case "ACTION_BACKGROUND_CHANGED":
                    // Shows the spinner and sets forceRefresh so the reloaded list returns to the
                    // top; it loads with isRefresh false, unlike refreshWeather.
                    if (mSwipeRefresh != null) {
                        mSwipeRefresh.setRefreshing(true);
                        forceRefresh = true;
                        loadWeather(false);
                    }
                    break;
                case "ACTION_AUTO_REFRESH_WEATHER":
                    // MainActivity sends it on the return to the weather tab; the page shown
                    // reloads.
                    if (isFragmentVisible()) {
                        refreshWeather();
                    }
                    break;
                case "ACTION_AD_STATE_CHANGED":
                    // Rebuilds the list from the stored response without a new load, then scrolls
                    // to the top.
                    forceRefresh = true;
                    loadData();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void loadData() {
        // Needs a location, a response and a bound view; otherwise it waits for a later call.
        if (location == null || weatherResp == null || recyclerView == null) return;
        Logger.d("Fragment1:loadData" + location.district);

        updateParentTheme();

        showLoadingProgressBar(false);
        List<BaseWeatherModel> models = new ArrayList<>();

        // Section order: now, hourly, ad slot, daily, lifestyle, ad slot; the now row and both ad
        // slots are always present. For example, empty hourly and null lifestyle data give four
        // rows: now, ad, daily, ad.
        models.add(new WeatherNowModel(weatherResp, location));
        List<WeatherRespModel.HourlyBean> hourlyBeans = weatherResp.hourly;
        if (hourlyBeans != null && hourlyBeans.size() != 0) {
            models.add(new WeatherHourlyModel(weatherResp));
        }

        models.add(new WeatherAdsModel(null, "110003"));

        List<WeatherRespModel.DailyForecastBean> dailyBeans = weatherResp.daily_forecast;
        if (dailyBeans != null && dailyBeans.size() != 0) {
            models.add(new WeatherDailyModel(weatherResp));
        }
        List<WeatherRespModel.LifestyleBean> lifestyleBeans = weatherResp.lifestyle;
        if (lifestyleBeans != null && lifestyleBeans.size() != 0) {
            models.add(new WeatherLifestyleModel(weatherResp));
        }
        models.add(new WeatherAdsModel(null, "110004"));

        exceptLayout.showContent();
        // A new adapter is built on each call, so earlier row state is dropped; the delegates are
        // added before setAdapter and replaceItems.
        adapter = new MultiRecyclerAdapter<>(activity, true);
        adapter.setLoadMoreDelegate(new LoadMoreDelegate<>(context, WeatherFooterViewHolder.class));
        adapter.addDelegate(new NowAdapter(activity));
        adapter.addDelegate(new HourlyAdapter(activity));
        adapter.addDelegate(new DailyAdapter(activity));
        adapter.addDelegate(new LifeStyleAdapter(activity));
        adapter.addDelegate(new AdsAdapter(activity));
        adapter.addDelegate(new OtherAdapter(activity));
        recyclerView.setAdapter(adapter);
        adapter.replaceItems(models);

        // 根据会员免广告状态提示用户
        if (!weatherResp.isNativeBackData && !DeviceInfo.isOffline && isFragmentVisible() && !AdUtils.isAdEnabled(getContext())) {
            WeatherRespModel.VipBean vipBean = weatherResp.vip;
            if (vipBean != null && vipBean.no_ads != null) {
                WeatherRespModel.NoAdsBean noAdsBean = vipBean.no_ads;
                // Reason 1 with status false: the event is logged only once, guarded by the
                // AppPreferences flag.
                if (noAdsBean.reason == 1 && !noAdsBean.status) {
                    if (!AppPreferences.isAdFreeNewUser(context)) {
                        AppPreferences.setAdFreeNewUser(context);
                        DeviceInfo.isOffline = true;
                        AdUtils.logAdEvent(getActivity(), noAdsBean.msg);
                    }
                } else if (noAdsBean.reason == 2 && noAdsBean.status) {
                    String lastSetTime = PrefsUtils.getAdFreeToastTime(context);

                    if (TextUtils.isEmpty(lastSetTime)) {
                        PrefsUtils.setAdFreeToastTime(context);
                        DeviceInfo.isOffline = true;
                        DialogUtil.showRateDialog(context, noAdsBean.msg);
                    } else {

                        boolean isAdAllowed = AdUtils.isAdAllowed(context);
                        if (isAdAllowed) {
                            PrefsUtils.setAdFreeToastTime(context);
                            ToastUtils.showToastText(context, noAdsBean.msg);
                        }
                    }
                }
            }
        }

        // After a location change or a forced rebuild, the list, the stored offset and the parent
        // title all go back to the top state.
        if (locationChanged || forceRefresh) {
            forceRefresh = false;
            locationChanged = false;
            recyclerView.scrollToPosition(0);
            scrollOffset = 0;
            updateParentScroll();
        }
    }

    /**
     * Pushes this page's theme, if a response exists, and its scroll offset to the parent.
     */
    @Override
    public void onDataReady() {
        if (weatherResp != null) {
            updateParentTheme();
        }
        updateParentScroll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration at the end of onViewCreated, once per view.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Order matters: the location and exceptLayout must be set before refreshWeather can lead to
     * loadData, and the receiver is registered last.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            location = (LocationModel) getArguments().getSerializable("KEY_LOCATION_MODEL");
        }
        exceptLayout = CommonExceptLayout.wrap(llContentParent);
        exceptLayout.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshWeather();
            }
        });
        // Layout manager that refuses horizontal scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Threshold is the screen height in px. The title is updated only while the offset is
            // in [0, threshold]; for example, on a 2000 px screen, offsets above 2000 leave it
            // unchanged.
            private int threshold = DensityUtil.getScreenHeight(context);

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Skipped while a refresh is running, so scrolling does not cancel an active
                // spinner.
                if (mSwipeRefresh == null || !mSwipeRefresh.isRefreshing()) {
                    updateRefreshState();
                }
                scrollOffset += dy;
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                }

                if (scrollOffset < 0 || scrollOffset > threshold) {
                    return;
                }
                // At the very top, the offset is reset to 0 to discard drift in the summed deltas.
                if (!recyclerView.canScrollVertically(-1)) {
                    scrollOffset = 0;
                }
                updateParentScroll();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // 禁止嵌套滑动
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.setItemPrefetchEnabled(true);
        }
        // 设置焦点
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        // 固定大小
        recyclerView.setHasFixedSize(true);

        // 设置缓存大小
        recyclerView.setItemViewCacheSize(20);

        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setItemAnimator(null);

        // 顶部留出状态栏和标题栏的高度
        int statusHeight = ScreenUtils.getStatusBarHeight(getActivity());
        int toolbarHeight = ActivityUtils.dp2px(getActivity(), 50);
        // For example, a 72 px status bar plus a 150 px toolbar gives 222 px of top padding.
        int headerHeight = statusHeight + toolbarHeight;
        llContentParent.setPadding(0, headerHeight, 0, 0);

        // The first load starts before the receiver is registered.
        refreshWeather();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_BACKGROUND_CHANGED");
        intentFilter.addAction("ACTION_AD_STATE_CHANGED");
        intentFilter.addAction("ACTION_VOICE_STATE_CHANGED");
        intentFilter.addAction("ACTION_AUTO_REFRESH_WEATHER");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);

    }

    /**
     * Like the swap in loadWeather, but it also needs WeatherCache.needRefresh. Clearing that flag
     * lets only the first page that checks it react to one change, and locationChanged makes the
     * result scroll to the top.
     */
    void checkLocationChange() {
        LocationModel cur = WeatherCache.cities.get(0);
        if (location != null && location.isLocationCity && WeatherCache.needRefresh && !TextUtils.equals(location.cityid, cur.cityid)) {
            location = cur;
            WeatherCache.needRefresh = false;
            locationChanged = true;
            presenter.loadWeather(cur, true);
        }
    }

    /**
     * Pull-to-refresh stays enabled only while item 0 is first and its top is not above the list
     * edge. For example, a first child top of -12 disables it and stops any spinner.
     */
    private void updateRefreshState() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (mSwipeRefresh == null || layoutManager == null) {
            return;
        }
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int firstChildTop = recyclerView != null && recyclerView.getChildCount() != 0 ? recyclerView.getChildAt(0).getTop() : 0;

        if (firstVisibleItemPosition != 0 || firstChildTop < 0) {
            mSwipeRefresh.setRefreshing(false);
            mSwipeRefresh.setEnabled(false);
        } else {
            mSwipeRefresh.setEnabled(true);
        }
    }


    /**
     * With the list shown and the error layout gone, the swipe spinner reports progress; otherwise
     * the full-page loading view does and the spinner is stopped.
     */
    @Override
    public void showLoadingProgressBar(boolean show) {
        if (mSwipeRefresh == null) return;
        // 如果列表已经出现了（说明已经有数据了）
        if (recyclerView.getVisibility() == View.VISIBLE && exceptLayout.getExceptionLayout().getVisibility() == View.GONE) {
            // 隐藏布局动画
            showLoadingView(false);
            // 显示进度条
            mSwipeRefresh.setRefreshing(show);
        } else {
            // 取消进度条
            mSwipeRefresh.setRefreshing(false);
            // 显示出布局动画
            showLoadingView(show);
        }
    }

    @Override
    public void onLoadFinished() {
        showLoadingProgressBar(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weather;
    }

    @Override
    protected String getTitle() {
        return "天气页面";
    }

    public void onEmptyData() {

    }

}
