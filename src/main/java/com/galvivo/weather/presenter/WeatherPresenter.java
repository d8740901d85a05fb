/*
 * Loads weather for a location, backed by a five-minute cache kept in preferences. loadWeather
 * records analytics events, then reads the cached reply on an io thread. On the main thread it
 * shows a fresh cache and stops, shows a stale cache and refreshes, or fetches from the network
 * when there is no usable cache. fetchWeatherFromNetwork stamps and saves each reply before the
 * view sees it, and falls back to the stale copy when the request fails. Both methods build the
 * cache key the same way, through WeatherViewUtils.getLocationDisplayName.
 */
package com.galvivo.weather.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.model.WeatherReqModel;
import com.galvivo.weather.model.WeatherRespModel;
import com.galvivo.weather.network.observer.BaseObserver;
import com.galvivo.weather.network.transformer.ResponseLifecycleTransformer;
import com.galvivo.weather.utils.AnalyticsUtils;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.utils.WeatherViewUtils;
import com.galvivo.weather.view.WeatherView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class WeatherPresenter extends BasePresenter<WeatherView> implements Presenter {
    public WeatherPresenter(WeatherView view) {
        super(view);
    }


    @SuppressLint("CheckResult")
    public void loadWeather(final LocationModel locationModel, boolean fetchLocation) {
        // The CityName event carries the district, city and province, plus label strings for three
        // things: the location-city flag, the theme name ("default" when empty) and whether the
        // theme follows the system.
        Map<String, String> params = new HashMap<>();
        params.put("district",locationModel.district);
        params.put("city",locationModel.city);
        params.put("province",locationModel.province);
        params.put("isLocationCity",locationModel.isLocationCity?"是定位城市":"不是定位城市");
        String themeName = AppPreferences.getThemeName(view.getContext());
        params.put("theme",TextUtils.isEmpty(themeName)? "default":themeName);
        params.put("isSystemTheme",AppPreferences.isThemeFollowSystem(view.getContext())?"系统主题":"用户创建主题");
        AnalyticsUtils.trackEvent("CityName",params);
        // Counts each loadWeather call, alongside the native-cache, HTTP and error counters
        // recorded later.
        AnalyticsUtils.trackEvent("EVENT_ID_WEATHER_COUNT");
        //先检索本地缓存，根据缓存的过期时间，选择性从网络更新
        Observable.create(
                new ObservableOnSubscribe<WeatherRespModel>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<WeatherRespModel> emitter) throws Exception {
                        WeatherRespModel result = null;
                        String cacheKey = WeatherViewUtils.getLocationDisplayName(locationModel);
                        result = AppPreferences.loadWeather(view.getContext(), cacheKey);
                        // On a miss an empty model is emitted rather than null, because RxJava 2
                        // rejects null items. The subscriber treats any model whose now is null as
                        // having no cache.
                        if (result != null) {
                            emitter.onNext(result);
                        } else {
                            emitter.onNext(new WeatherRespModel());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeatherRespModel>() {
                    @Override
                    public void accept(WeatherRespModel weatherRespModel) throws Exception {
                        long currentTimeMillis = System.currentTimeMillis();
                        // With no usable cache, the network is the only source, and a failure
                        // there has nothing to fall back on.
                        if (weatherRespModel.now == null) {
                            fetchWeatherFromNetwork(locationModel, null);
                            Logger.d("Fragment1:本地"+locationModel.city);
                        } else {
                            // The cache is reused only when it was saved under the current theme
                            // and queryTime is within 5 * 60 * 1000 ms (five minutes) of now, in either
                            // direction via Math.abs. Otherwise the stale data is shown at once
                            // and then replaced.
                            if (TextUtils.equals(AppPreferences.getThemeName(view.getContext()), weatherRespModel.theme) &&
                                    Math.abs(currentTimeMillis - weatherRespModel.queryTime) <= 5 * 60 * 1000) {
                                // Example: a queryTime 4 minutes old differs by 240000 ms, within
                                // 300000, so the cache is shown and no request is made. A
                                // queryTime 6 minutes old differs by 360000 and takes the refresh
                                // path, as does any theme change. onLoadFinished is called only on
                                // this path.
                                view.onWeatherLoaded(weatherRespModel);
                                view.onLoadFinished();
                                AnalyticsUtils.trackEvent("EVENT_ID_NATIVE_COUNT");
                                Logger.d("Fragment1:缓存时间在五分钟之内"+locationModel.district);
                            } else {
                                Logger.d("Fragment1:缓存时间超过五分钟"+locationModel.district);
                                view.onWeatherLoaded(weatherRespModel);
                                // The stale model is shown first and also passed on as the
                                // fallback for a failed refresh.
                                fetchWeatherFromNetwork(locationModel, weatherRespModel);
                            }
                        }
                    }
                });
    }

    private void fetchWeatherFromNetwork(final LocationModel locationModel, final WeatherRespModel weatherRespModel) {
        Logger.d("Fragment1:网络获取"+locationModel.district);
        final WeatherReqModel requestModel = new WeatherReqModel();
        requestModel.cityid = locationModel.cityid;
        requestModel.citycn = locationModel.city;
        requestModel.provincecn = locationModel.province;
        requestModel.districtcn = locationModel.district;
        requestModel.latitude = locationModel.latitude;
        requestModel.longitude = locationModel.longitude;
        // The current theme name is sent with the request and passed to saveWeather with the
        // reply, for the theme comparison in loadWeather.
        requestModel.theme = AppPreferences.getThemeName(view.getContext());
        requestModel.isLocationCity = locationModel.isLocationCity;
        ApiFactory.getApiService().getWeather(requestModel).compose(new ResponseLifecycleTransformer<WeatherRespModel>(view))
                .map(new Function<WeatherRespModel, WeatherRespModel>() {
                    @Override
                    public WeatherRespModel apply(WeatherRespModel respModel) throws Exception {
                        String cacheKey = WeatherViewUtils.getLocationDisplayName(locationModel);
                        // queryTime is set just before saving, so the five-minute window counts
                        // from when the reply arrived. The cache is written before the view gets
                        // the reply.
                        respModel.queryTime = System.currentTimeMillis();
                        AppPreferences.saveWeather(view.getContext(), cacheKey, respModel, requestModel.theme);
                        return respModel;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WeatherRespModel>(view) {
                    @Override
                    public void onSuccess(WeatherRespModel result) {
                        // isNativeBackData is set only on the delivered reply, after the copy in
                        // map has already been saved.
                        result.isNativeBackData = false;
                        Logger.d("Fragment1:网络获取成功"+locationModel.district);
                        AnalyticsUtils.trackEvent("EVENT_ID_HTTP_COUNT");
                        view.onWeatherLoaded(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AnalyticsUtils.trackEvent("EVENT_ID_ERROR_COUNT");
                        // When a stale copy exists, it is shown again and reporting is switched
                        // off before super.onError runs, so the base handling sees reporting
                        // disabled. Without a stale copy, the error goes through the defaults.
                        if (weatherRespModel != null) {
                            AnalyticsUtils.trackEvent("EVENT_ID_NATIVE_COUNT");
                            view.onWeatherLoaded(weatherRespModel);
                            setReportEnabled(false);
                        }
                        super.onError(e);
                    }
                });
    }
}
