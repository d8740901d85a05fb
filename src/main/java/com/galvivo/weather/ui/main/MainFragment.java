/*
 * Runs the weather tab: a ViewPager holds one WeatherFragment per city from WeatherCache, in cache
 * order, and the title shows the city at WeatherCache.cityIndex. On each resume it registers a
 * local receiver for location broadcasts, but only once, and may start a new location fix for the
 * first city, the located one. When the fix yields a different city id, it flags
 * WeatherCache.needRefresh and tells the first page. The package-private updateTitleAlpha and
 * loadBackground fade the blurred background and title mask by scroll and swap the background
 * image; only the newest image request may apply.
 */
package com.galvivo.weather.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.rd.PageIndicatorView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.galvivo.ad.helper.AdLoader;
import com.galvivo.ad.helper.AdUtils;
import com.galvivo.location.LocationModel;
import com.galvivo.location.LocationHelper;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.view.PlainView;
import com.galvivo.weather.presenter.AdPresenter;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseFragment;
import com.galvivo.weather.ui.city.AddCityActivity;
import com.galvivo.weather.ui.city.EditCityActivity;
import com.galvivo.weather.utils.AnalyticsUtils;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.utils.DensityUtil;
import com.galvivo.weather.utils.ToastUtils;
import com.galvivo.weather.utils.LocationLogger;
import com.galvivo.weather.widget.BlurBackgroundUtils;
import lib.log.core.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainFragment extends com.galvivo.weather.ui.BaseFragment<AdPresenter> implements PlainView {
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;

    @BindView(R.id.viewPager)
    ViewPager viewPager;


    @BindView(R.id.ivAddCity)
    ImageView ivAddCity;

    @BindView(R.id.ivBackground)
    ImageView ivBackground;

    @BindView(R.id.ivBackgroundBlurred)
    ImageView ivBackgroundBlurred;

    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;

    @BindView(R.id.tvNoAd)
    TextView tvNoAd;
    @BindView(R.id.tvCityName)
    TextView tvCityName;
    /**
     * URL of the last background applied; a request for the same URL is skipped, and the value
     * changes only after a bitmap has loaded.
     */
    private String lastBackgroundUrl = "";
    /**
     * Pages in city order; index 0 is the first city, which the receiver treats as the located
     * one.
     */
    private List<WeatherFragment> fragments;

    /**
     * Drawable of the background now shown, used as the starting image when the next one with the
     * same tag is blurred in.
     */
    private Drawable backgroundDrawable = null;

    /**
     * Snapshot of the first city taken when locating starts, compared with the first city after
     * the fix to detect a change.
     */
    private LocationModel locatedCity;

    /**
     * Prevents registering the receiver twice across resumes; onDestroy resets it.
     */
    private boolean locationReceiverRegistered = false;

    /**
     * Tag of the background now shown: a new image with the same tag blends in, and one with a
     * different tag replaces it directly.
     */
    private String backgroundTag = null;

    private BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 处理来自 ACTION_LOCATION_STATE_CHANGED 的广播
            if (intent != null) {
                String action = intent.getAction() != null ? intent.getAction() : "";
                if (action.equals("ACTION_LOCATION_STATE_CHANGED")) {
                    // A LocationHelper status of 0 is handled as a successful fix.
                    if (LocationHelper.getInstance().status == 0) {
                        LocationLogger.logSuccess();
                        Logger.info("重新定位成功");
                        // After a fix, the first cached city is the located one; a cityid that
                        // differs from the snapshot means the located city has changed.
                        LocationModel newLocatedCity = WeatherCache.getCities(context).get(0);
                        if (locatedCity != null && newLocatedCity != null) {
                            if (!TextUtils.equals(newLocatedCity.cityid, locatedCity.cityid)) {
                                Logger.info("更换定位城市，重新请求天气数据");
                                // Tells the located city's page that its city changed.
                                WeatherCache.needRefresh = true;
                                fragments.get(0).checkLocationChange();
                            }
                        }
                        // The title shows the selected city, so it is redrawn only when the
                        // located city's page is showing.
                        if (viewPager != null) {
                            if (viewPager.getCurrentItem() == 0) {
                                updateCityName();
                            }
                        }
                    }
                } else if (action.equals("ACTION_LOCATION_PUSH")) {
                    // 处理定位推送
                    if (viewPager.getCurrentItem() != 0) {
                        // A location push jumps to the first (located) city page.
                        viewPager.setCurrentItem(0);
                    }
                }
            }
        }
    };
        
        /**
         * Called at the end of onViewCreated, once the pager is set up, to request ads for a
         * single source id.
         */
        private void loadAd() {
        List<String> sources = new ArrayList<>();
        sources.add("10005");
        
        AdLoader.loadAds(sources, new AdLoader.LoadCallback() {
            
        });
        }
        
    /**
     * Reads WeatherCache.cityIndex, not the pager. It returns without touching the title when the
     * list is missing or the index is -1 or past the end; with 3 cities, for example, an index of
     * 3 keeps the old name. The location icon appears only for the location city.
     */
    private void updateCityName() {
        List<LocationModel> cities = WeatherCache.getCities(context);
        if (cities == null) return;
        if (WeatherCache.cityIndex >= cities.size()) return;
        if (WeatherCache.cityIndex == -1) return;

        LocationModel city = WeatherCache.getCities(context).get(WeatherCache.cityIndex);
        if (city == null) return;

        tvCityName.setText(city.getDescribe());
        if (city.isLocationCity)
            tvCityName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.location_white, 0);
        else
            tvCityName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);


    }

    /**
     * Called from every onResume: registration happens once, but locating may be retried on each
     * resume.
     */
    private void registerAndLocate() {
        FragmentActivity fragmentActivity = getActivity();

        if (!locationReceiverRegistered) {
            // 注册广播接收器
            locationReceiverRegistered = true;

            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_LOCATION_STATE_CHANGED"); // 监听 ACTION_LOCATION_STATE_CHANGED
            filter.addAction("ACTION_LOCATION_PUSH");          // 监听 ACTION_LOCATION_PUSH
            if (fragmentActivity != null)
                LocalBroadcastManager.getInstance(fragmentActivity).registerReceiver(locationReceiver, filter);
        }

        List<LocationModel> cities = WeatherCache.getCities(context);
        // With no city (the user was sent to add one) there is nothing to locate. Locating starts
        // only when the first city is the location city and LocationHelper allows it.
        if (!cities.isEmpty() && cities.get(0) != null) {
            if (cities.get(0).isLocationCity) {
                if (fragmentActivity != null && LocationHelper.getInstance().shouldLocate()) {
                    Logger.info("重新开始定位：" + LocationHelper.getInstance().status);
                    // The snapshot is taken just before the request, so the receiver compares
                    // against the city as it was before this fix.
                    locatedCity = WeatherCache.getCities(context).get(0);
                    LocationHelper locationHelper = LocationHelper.getInstance();
                    locationHelper.setRequestCode(-1);
                    locationHelper.setTag("MainFragment");
                    locationHelper.setShowRationale(false);
                    locationHelper.requestLocation(getContext());
                }
            }
        }
    }

    @OnClick(R.id.ivAddCity)
    public void addCity() {
        AnalyticsUtils.trackEvent("Home_City");
        Intent intent = new Intent(context, EditCityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initData() {
        presenter = new AdPresenter(this);
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_TRANS";
    }

    /**
     * Example with maxAlphaY 2000: scrollY 600 gives alpha 0.3; scrollY 1500 gives 0.75, and since
     * that is past 0.5 it becomes (0.75 - 0.5) * 2 + 0.5 = 1.0. So the blurred layer fades in at
     * one rate for the first half screen, twice as fast after that, and is full at three quarters.
     * Negative and oversize scroll values are clamped first.
     */
    void updateTitleAlpha(int scrollY) {
        int maxAlphaY = DensityUtil.getScreenHeight(context);
        scrollY = (scrollY <= maxAlphaY) ? scrollY : maxAlphaY;
        scrollY = (scrollY >= 0) ? scrollY : 0;
        float alpha = scrollY * 1.0f / maxAlphaY;
        if (alpha > 0.5f) {
            alpha = (alpha - 0.5f) * 2 + 0.5f;
        }
        alpha = alpha > (float) 1 ? 1 : alpha;

        ivBackgroundBlurred.setAlpha(alpha);
        // The title mask blends from transparent toward black, up to 0.2 after a full screen of
        // scroll; scrollY 1000 of 2000 gives a 0.1 blend.
        int mask = ColorUtils.blendARGB(0, ContextCompat.getColor(context, R.color.black), 0.2f * scrollY / maxAlphaY);
        rlTitle.setBackgroundColor(mask);
    }

    /**
     * Does nothing for an empty URL or for the URL already applied.
     */
    void loadBackground(String url, String urlBlur, String tag) {
        if (!TextUtils.isEmpty(url) && !TextUtils.equals(url, lastBackgroundUrl)) {
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Only the latest request applies its image: a slower, older one is dropped.
                    if (ivBackground.getTag() != this) {
                        return;
                    }
                    try {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                        // With the same tag as the background shown, the new bitmap is blurred in
                        // from the previous drawable; with a different tag it replaces the image
                        // at once.
                        if (TextUtils.equals(tag, backgroundTag)) {
                            if (backgroundDrawable == null)
                                backgroundDrawable = ivBackground.getDrawable();
                            BlurBackgroundUtils.restore(ivBackground, backgroundDrawable);
                            BlurBackgroundUtils.applyBlur(ivBackground, context, bitmap, backgroundDrawable);
                        } else {
                            ivBackground.setImageBitmap(bitmap);
                        }

                        // State is recorded only after a successful load, so a failed request
                        // leaves lastBackgroundUrl unchanged and the same URL can be tried again.
                        backgroundDrawable = bitmapDrawable;
                        backgroundTag = tag;
                        lastBackgroundUrl = url;
                        // Clearing the tag makes any later onBitmapLoaded call on this target
                        // return early.
                        ivBackground.setTag(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPrepareLoad(Drawable drawable) {

                }

                @Override
                public void onBitmapFailed(Exception e, Drawable drawable) {
                }
            };
            // The view tag marks this target as the newest request and also keeps a strong
            // reference to it, since Picasso holds targets only weakly.
            ivBackground.setTag(target);
            // The blurred image goes straight into its own view with a placeholder and is not
            // checked against the newest request.
            if (!TextUtils.isEmpty(urlBlur)) {
                Picasso.get().load(urlBlur).placeholder(R.drawable.bg_na).into(ivBackgroundBlurred);
            }
            Picasso.get()
                    .load(url)
                    .into(target);
        }
    }

    /**
     * When AdUtils.isAdEnabled is true the user gets only a toast; otherwise setAdShown is called
     * on the activity. In both cases the tracked event records which branch ran.
     */
    @OnClick(R.id.tvNoAd)
    public void noAdd() {
        Map<String, String> params = new HashMap<>();
        if (AdUtils.isAdEnabled(context)) {
            params.put("adState", "ad free");
            ToastUtils.showToastById(context, R.string.no_ad_ing);
        } else {
            params.put("adState", "open ad dialog");
            AdUtils.setAdShown(getActivity(), true);
        }
        AnalyticsUtils.trackEvent("EVENT_ID_AD_FREE_BTN", params);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resetting the flag lets the next instance register the receiver again on resume.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        locationReceiverRegistered = false;
        LocalBroadcastManager.getInstance(context).unregisterReceiver(locationReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerAndLocate();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragments = new ArrayList<>();
        List<LocationModel> cities = WeatherCache.getCities(getContext());
        // With no cities, AddCityActivity is opened with this activity's simple name, and the
        // pager is left without an adapter.
        if (cities == null || cities.size() == 0) {
            AddCityActivity.start(getContext(), MainActivity.class.getSimpleName());
            return;
        }

        // Pages follow the cached city order, so a pager position equals a city index.
        for (int i = 0; i < cities.size(); i++) {
            LocationModel city = WeatherCache.getCities(context).get(i);
            WeatherFragment weatherFragment = WeatherFragment.newInstance(city);
            fragments.add(weatherFragment);
        }


        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageIndicatorView.setSelection(position);
                // The new position is saved as the selected city index before the title is
                // refreshed from WeatherCache.cityIndex.
                AppPreferences.saveSelectedCityIndex(context, position);
                updateCityName();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the stored city index.
        viewPager.setCurrentItem(WeatherCache.cityIndex);

        updateCityName();

        // The indicator shows one dot per city and is hidden when there is only one city.
        pageIndicatorView.setCount(WeatherCache.cities.size());
        pageIndicatorView.setSelection(WeatherCache.cityIndex);
        if (WeatherCache.getCities(getContext()).size() <= 1) {
            pageIndicatorView.setVisibility(View.GONE);
        }


        // ImmersionBar pads the title bar for the status bar, which this fragment's style makes
        // transparent.
        ImmersionBar.setTitleBar(getActivity(), rlTitle);

                loadAd();

    }
}
