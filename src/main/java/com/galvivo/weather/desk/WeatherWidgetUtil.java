/*
 * Keeps the home-screen weather widgets up to date for the currently selected city, in four
 * layouts chosen by a type string. updateWidget reads the cached widget weather for that city on
 * an IO thread, then on the main thread decides whether to draw it, fetch fresh data, or both.
 * fetchAndUpdateWidget asks the API for data, stamps and saves it under the same display-name key
 * that updateWidget reads, and draws it, falling back to the older model on error.
 * bindWidgetByType sends each model to one of four layout builders, and each builder pushes its
 * RemoteViews to all placed instances of its provider class.
 */
package com.galvivo.weather.desk;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import com.galvivo.location.LocationHelper;
import com.galvivo.location.LocationModel;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.WeatherWidgetReqModel;
import com.galvivo.weather.model.WeatherWidgetRespModel;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.network.observer.BaseObserver;
import com.galvivo.weather.ui.SplashActivity;
import com.galvivo.weather.utils.AnalyticsUtils;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.utils.DateUtils;
import com.galvivo.weather.utils.WeatherViewUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeatherWidgetUtil {

    @SuppressLint({"CheckResult"})
    public static void updateWidget(final Context context, final String type) {
        Logger.d("type" + type);
        List<LocationModel> locationModels = WeatherCache.getCities(context);
        // With no saved cities there is nothing to show, so placed widgets keep whatever they last
        // displayed.
        if (locationModels == null || locationModels.size() == 0) {
            return;
        }
        final int selectedCityIndex = AppPreferences.getSelectedCityIndex(context);
        // -1 is the value treated as "no city selected"; any other index is used directly against
        // the cached city list.
        if (selectedCityIndex == -1) {
            return;
        }
        final LocationModel location = locationModels.get(selectedCityIndex);
        if (location == null) {
            return;
        }
        // Only an auto-located city triggers a new location lookup, and only when LocationHelper
        // says one is due; the request below is built from the fields this location object already
        // holds.
        if(location.isLocationCity && LocationHelper.getInstance().shouldLocate()){
            LocationHelper.getInstance().locateWithoutPermission();
        }

        Map<String, String> map = new HashMap<>();
        map.put("district", location.district);
        map.put("city", location.city);
        map.put("province", location.province);
        // The analytics value is one of two fixed labels, chosen by whether this is the
        // auto-located city.
        map.put("isLocationCity", location.isLocationCity ? "是定位城市" : "不是定位城市");
        AnalyticsUtils.trackEvent("CityName_WIDGET", map);
        AnalyticsUtils.trackEvent("EVENT_ID_WEATHER_COUNT_WIDGET");

        // Reading preferences happens on Schedulers.io(), and the result is handled on the main
        // thread because RemoteViews and analytics calls follow.
        Observable.create(new ObservableOnSubscribe<WeatherWidgetRespModel>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<WeatherWidgetRespModel> e) throws Exception {
                String key = WeatherViewUtils.getLocationDisplayName(location);
                WeatherWidgetRespModel weatherRespModel = AppPreferences.loadWidgetWeather(context, key);
                if (weatherRespModel == null) {
                    // A missing cache entry is replaced by a fresh model so that onNext gets an
                    // object; RxJava 2 does not allow null in onNext.
                    weatherRespModel = new WeatherWidgetRespModel();
                }
                e.onNext(weatherRespModel);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WeatherWidgetRespModel>() {
            @Override
            public void accept(WeatherWidgetRespModel weatherRespModel) throws Exception {
                long currentTimeMillis = System.currentTimeMillis();
                // With no current conditions in the model there is nothing to draw yet, so only a
                // network fetch runs, and it has no fallback model if it fails.
                if (weatherRespModel.now == null) {
                    WeatherWidgetUtil.fetchAndUpdateWidget(context, location, null, type);
                    Logger.d("WidgetUtil:本地" + location.city);
                } else if (currentTimeMillis - weatherRespModel.queryTime <= 30 * 60 * 1000) {
                    // cached data younger than 30 minutes is shown without a network refresh
                    WeatherWidgetUtil.bindWidgetByType(context, location, weatherRespModel, type);
                    AnalyticsUtils.trackEvent("EVENT_ID_NATIVE_COUNT_WIDGET");
                    Logger.d("WidgetUtil:缓存时间在五分钟之内" + location.district);
                } else {
                    Logger.d("WidgetUtil:缓存时间超过五分钟" + location.district);
                    WeatherWidgetUtil.bindWidgetByType(context, location, weatherRespModel, type);
                    WeatherWidgetUtil.fetchAndUpdateWidget(context, location, weatherRespModel, type);
                }
            }
        });
    }

    /**
     * Builds a request from the location, fetches widget weather, caches it with a query time, and
     * draws it; oldWeatherModel may be null, and it is only used if the request fails.
     */
    private static void fetchAndUpdateWidget(final Context context, final LocationModel location, final WeatherWidgetRespModel oldWeatherModel, final String type) {
        if (location == null) {
            return;
        }
        Logger.d("WidgetUtil:网络获取" + location.district);

        WeatherWidgetReqModel requestModel = new WeatherWidgetReqModel();
        requestModel.cityid = location.cityid;
        requestModel.citycn = location.city;
        requestModel.provincecn = location.province;
        requestModel.districtcn = location.district;
        requestModel.latitude = location.latitude;
        requestModel.longitude = location.longitude;
        // The widget type constant is mapped to the server's size code; any unrecognised type
        // falls through to "5-2", matching the default layout in bindWidgetByType.
        if (type.equals("WIDGET_TYPE_4_1")) {
            requestModel.type = "4-1";
        } else if (type.equals("WIDGET_TYPE_4_2")) {
            requestModel.type = "4-2";
        } else if (type.equals("WIDGET_TYPE_5_1")) {
            requestModel.type = "5-1";
        } else {
            requestModel.type = "5-2";
        }
        requestModel.date = DateUtils.formatCompactDate(new Date());
        // This map step runs before observeOn, so it runs on the IO thread; that keeps the
        // preferences write off the main thread.
        ApiFactory.getApiService().getWidgetWeather(requestModel).map(new Function<WeatherWidgetRespModel, WeatherWidgetRespModel>() {
            @Override
            public WeatherWidgetRespModel apply(WeatherWidgetRespModel respModel) throws Exception {
                String key = WeatherViewUtils.getLocationDisplayName(location);
                // queryTime is set before saving, so the stored copy carries the timestamp that
                // updateWidget's 30-minute freshness check compares against.
                respModel.queryTime = System.currentTimeMillis();
                // Same key as the read in updateWidget, so the next refresh for this city finds
                // this copy.
                AppPreferences.saveWidgetWeather(context, key, respModel);
                return respModel;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<WeatherWidgetRespModel>() {
            @Override
            public void onSuccess(WeatherWidgetRespModel data) {
                // Marks the model as having come from the network rather than from the local
                // cache.
                data.isNativeBackData = false;
                Logger.d("WidgetUtil:网络获取成功" + location.district);
                AnalyticsUtils.trackEvent("EVENT_ID_HTTP_COUNT_WIDGET");
                WeatherWidgetUtil.bindWidgetByType(context, location, data, type);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the widget is only redrawn when a cached model was passed in; after
                // the no-cache path it keeps its current content.
                super.onError(e);
                AnalyticsUtils.trackEvent("EVENT_ID_ERROR_COUNT_WIDGET");
                if (oldWeatherModel != null) {
                    AnalyticsUtils.trackEvent("EVENT_ID_NATIVE_COUNT_WIDGET");
                    WeatherWidgetUtil.bindWidgetByType(context, location, oldWeatherModel, type);
                }
            }
        });
    }

    /**
     * Dispatches by type string; unknown or null types get the 5-2 layout, and a null location
     * draws nothing.
     */
    private static void bindWidgetByType(Context context, LocationModel locationModel, WeatherWidgetRespModel weatherModel, String type) {
        if (locationModel == null) {
            return;
        }
        if ("WIDGET_TYPE_4_1".equals(type)) {
            bindWidget41(context, locationModel, weatherModel);
        } else if ("WIDGET_TYPE_4_2".equals(type)) {
            bindWidget42(context, locationModel, weatherModel);
        } else if ("WIDGET_TYPE_5_1".equals(type)) {
            bindWidget51(context, locationModel, weatherModel);
        } else {
            bindWidget52(context, locationModel, weatherModel);
        }
    }

    /**
     * Draws the 4-1 layout: city name, location marker, current temperature, condition text, air
     * quality badge and a day or night icon. weatherModel.now must be non-null.
     */
    private static void bindWidget41(Context context, LocationModel locationModel, WeatherWidgetRespModel weatherModel) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
        // from a widget click, not from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_IS_FROM_WIDGET", true);
        intent.setClass(context, SplashActivity.class);
        // Request code 0 and the same target intent are used by all four layouts, so
        // FLAG_UPDATE_CURRENT makes them share one PendingIntent whose extras are refreshed each
        // time.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ComponentName componentName = new ComponentName(context, WeatherWidget41.class);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.weather_widget41);
        remoteViews.setOnClickPendingIntent(R.id.rlParent, pendingIntent);
        remoteViews.setTextViewText(R.id.tvCityName, locationModel.getDescribe());
        if (locationModel.isLocationCity) {
            // 0 and 8 are the values of View.VISIBLE and View.GONE, so the marker takes no space
            // for cities that are not auto-located.
            remoteViews.setViewVisibility(R.id.ivLocation, 0);
        } else {
            remoteViews.setViewVisibility(R.id.ivLocation, 8);
        }

        remoteViews.setTextViewText(R.id.tvTemp, weatherModel.now.tmp + "°");
        remoteViews.setTextViewText(R.id.tvWeather, weatherModel.now.cond_txt);

        if (TextUtils.isEmpty(weatherModel.now.qlty)) {
            // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
            // when air quality is missing.
            remoteViews.setViewVisibility(R.id.tvQuality, View.INVISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.tvQuality, View.VISIBLE);
            remoteViews.setTextViewText(R.id.tvQuality, WeatherViewUtils.getAirQualityLevelText(weatherModel.now.qlty));
            // RemoteViews can only change the background through a reflected method call by name,
            // hence setInt with "setBackgroundResource".
            remoteViews.setInt(R.id.tvQuality, "setBackgroundResource", WeatherViewUtils.getAirQualityBackgroundRes(weatherModel.now.qlty));
        }
        // Day or night is decided from the forecast days list, which selects the night icon set
        // for the current condition code.
        if (DateUtils.isCurrentlyNight(weatherModel.days)) {
            remoteViews.setImageViewBitmap(R.id.ivWeather, WeatherViewUtils.getNightWeatherIcon(context,weatherModel.now.cond_code));
        } else {
            remoteViews.setImageViewBitmap(R.id.ivWeather, WeatherViewUtils.getWeatherIcon(context,weatherModel.now.cond_code));
        }
        // Replaces the views on every placed instance of this widget class.
        updateAppWidget(context, componentName, remoteViews);
    }

    /**
     * Draws the 4-2 layout: today's date, short weekday, lunar date, current conditions, air
     * quality, city and today's high/low. It needs both now and calendar to be non-null.
     */
    private static void bindWidget42(Context context, LocationModel locationModel, WeatherWidgetRespModel weatherModel) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_IS_FROM_WIDGET", true);
        intent.setClass(context, SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ComponentName componentName = new ComponentName(context, WeatherWidget42.class);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.weather_widget42);
        remoteViews.setOnClickPendingIntent(R.id.rlParent, pendingIntent);
        if (DateUtils.isCurrentlyNight(weatherModel.days)) {
            remoteViews.setImageViewBitmap(R.id.ivWeather, WeatherViewUtils.getNightWeatherIcon(context,weatherModel.now.cond_code));
        } else {
            remoteViews.setImageViewBitmap(R.id.ivWeather, WeatherViewUtils.getWeatherIcon(context,weatherModel.now.cond_code));
        }
        // Date and weekday come from the device clock, not from the model, so they stay current
        // even when cached weather is drawn.
        remoteViews.setTextViewText(R.id.tvDate, DateUtils.formatMonthDay(new Date()));
        remoteViews.setTextViewText(R.id.tvWeek, DateUtils.getWeekdayShort(new Date()));
        // The lunar month and day names are joined with no separator.
        remoteViews.setTextViewText(R.id.tvChineseDate, weatherModel.calendar.lunar_month_name + weatherModel.calendar.lunar_day_name);

        remoteViews.setTextViewText(R.id.tvTemp, weatherModel.now.tmp + "°");
        if (TextUtils.isEmpty(weatherModel.now.qlty)) {
            remoteViews.setViewVisibility(R.id.tvQuality, View.INVISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.tvQuality, View.VISIBLE);
            remoteViews.setTextViewText(R.id.tvQuality, WeatherViewUtils.getAirQualityLevelText(weatherModel.now.qlty));
            remoteViews.setInt(R.id.tvQuality, "setBackgroundResource", WeatherViewUtils.getAirQualityBackgroundRes(weatherModel.now.qlty));
        }
        remoteViews.setTextViewText(R.id.tvCityName, locationModel.getDescribe());
        if (locationModel.isLocationCity) {
            remoteViews.setViewVisibility(R.id.ivLocation, 0);
        } else {
            remoteViews.setViewVisibility(R.id.ivLocation, 8);
        }
        // Today's range comes from days[0] and is only set when the list is non-empty; otherwise
        // tvDayTemp keeps its previous or layout text.
        if (weatherModel.days != null && weatherModel.days.size() > 0) {
            remoteViews.setTextViewText(R.id.tvDayTemp, context.getString(R.string.day_temp, weatherModel.days.get(0).tmp_max, weatherModel.days.get(0).tmp_min));
        }
        remoteViews.setTextViewText(R.id.tvWeather, weatherModel.now.cond_txt);

        updateAppWidget(context, componentName, remoteViews);
    }

    /**
     * Draws the 5-1 five-column forecast; the first column shows current conditions and days[0]'s
     * range, and columns two to five show days[1] to days[4].
     */
    private static void bindWidget51(Context context, LocationModel locationModel, WeatherWidgetRespModel weatherModel) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_IS_FROM_WIDGET", true);
        intent.setClass(context, SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ComponentName componentName = new ComponentName(context, WeatherWidget51.class);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.weather_widget51);
        remoteViews.setOnClickPendingIntent(R.id.llParent, pendingIntent);

        // The first column's label holds the city description rather than a weekday.
        remoteViews.setTextViewText(R.id.tvDay1, locationModel.getDescribe());
        if (DateUtils.isCurrentlyNight(weatherModel.days)) {
            remoteViews.setImageViewBitmap(R.id.ivWeather1, WeatherViewUtils.getNightWeatherIcon(context,weatherModel.now.cond_code));
        } else {
            remoteViews.setImageViewBitmap(R.id.ivWeather1, WeatherViewUtils.getWeatherIcon(context,weatherModel.now.cond_code));
        }
        if (weatherModel.days != null && weatherModel.days.size() > 0) {
            remoteViews.setTextViewText(R.id.tvTemp1, context.getString(R.string.day_temp, weatherModel.days.get(0).tmp_max, weatherModel.days.get(0).tmp_min));
        }

        // Each of days 0 through 4 is drawn only when the list holds it; otherwise its column
        // keeps the layout defaults.
        if (weatherModel.days != null && weatherModel.days.size() > 1) {
            WeatherWidgetRespModel.DaysBean daysBean = weatherModel.days.get(1);
            // A date that fails to parse leaves only that column's weekday label unset; the icon
            // and temperatures are still filled.
            Date date = DateUtils.parseDate(daysBean.date);
            if (date != null) {
                remoteViews.setTextViewText(R.id.tvDay2, DateUtils.getWeekdayShort(date));
            }
            // Future columns always use the daytime condition code and the day icon set, whatever
            // the current time.
            remoteViews.setImageViewBitmap(R.id.ivWeather2, WeatherViewUtils.getWeatherIcon(context,daysBean.cond_code_d));
            remoteViews.setTextViewText(R.id.tvTemp2, context.getString(R.string.day_temp, daysBean.tmp_max, daysBean.tmp_min));
        }

        if (weatherModel.days != null && weatherModel.days.size() > 2) {
            WeatherWidgetRespModel.DaysBean daysBean2 = weatherModel.days.get(2);
            Date date2 = DateUtils.parseDate(daysBean2.date);
            if (date2 != null) {
                remoteViews.setTextViewText(R.id.tvDay3, DateUtils.getWeekdayShort(date2));
            }
            remoteViews.setImageViewBitmap(R.id.ivWeather3, WeatherViewUtils.getWeatherIcon(context,daysBean2.cond_code_d));
            remoteViews.setTextViewText(R.id.tvTemp3, context.getString(R.string.day_temp, daysBean2.tmp_max, daysBean2.tmp_min));
        }

        if (weatherModel.days != null && weatherModel.days.size() > 3) {
            WeatherWidgetRespModel.DaysBean daysBean3 = weatherModel.days.get(3);
            Date date3 = DateUtils.parseDate(daysBean3.date);
            if (date3 != null) {
                remoteViews.setTextViewText(R.id.tvDay4, DateUtils.getWeekdayShort(date3));
            }
            remoteViews.setImageViewBitmap(R.id.ivWeather4, WeatherViewUtils.getWeatherIcon(context,daysBean3.cond_code_d));
            remoteViews.setTextViewText(R.id.tvTemp4, context.getString(R.string.day_temp, daysBean3.tmp_max, daysBean3.tmp_min));
        }

        if (weatherModel.days != null && weatherModel.days.size() > 4) {
            WeatherWidgetRespModel.DaysBean daysBean4 = weatherModel.days.get(4);
            Date date4 = DateUtils.parseDate(daysBean4.date);
            if (date4 != null) {
                remoteViews.setTextViewText(R.id.tvDay5, DateUtils.getWeekdayShort(date4));
            }
            remoteViews.setImageViewBitmap(R.id.ivWeather5, WeatherViewUtils.getWeatherIcon(context,daysBean4.cond_code_d));
            remoteViews.setTextViewText(R.id.tvTemp5, context.getString(R.string.day_temp, daysBean4.tmp_max, daysBean4.tmp_min));
        }

        updateAppWidget(context, componentName, remoteViews);
    }

    /**
     * Draws the 5-2 layout, the largest: date, lunar date, current conditions with AQI value,
     * city, today plus the next two days, a tip line and an optional voice button.
     */
    private static void bindWidget52(Context context, LocationModel locationModel, WeatherWidgetRespModel weatherModel) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_IS_FROM_WIDGET", true);
        intent.setClass(context, SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ComponentName componentName = new ComponentName(context, WeatherWidget52.class);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.weather_widget52);
        remoteViews.setOnClickPendingIntent(R.id.rlParent, pendingIntent);
        if (DateUtils.isCurrentlyNight(weatherModel.days)) {
            remoteViews.setImageViewBitmap(R.id.ivWeather, WeatherViewUtils.getNightWeatherIcon(context,weatherModel.now.cond_code));
        } else {
            remoteViews.setImageViewBitmap(R.id.ivWeather, WeatherViewUtils.getWeatherIcon(context,weatherModel.now.cond_code));
        }
        remoteViews.setTextViewText(R.id.tvDate, DateUtils.formatMonthDay(new Date()));
        remoteViews.setTextViewText(R.id.tvWeek, DateUtils.getWeekdayShort(new Date()));
        remoteViews.setTextViewText(R.id.tvChineseDate, weatherModel.calendar.lunar_month_name + weatherModel.calendar.lunar_day_name);

        remoteViews.setTextViewText(R.id.tvNowTemp, weatherModel.now.tmp + "°");
        remoteViews.setTextViewText(R.id.tvNowWeather, weatherModel.now.cond_txt);

        if (TextUtils.isEmpty(weatherModel.now.qlty)) {
            remoteViews.setViewVisibility(R.id.tvQuality, View.INVISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.tvQuality, View.VISIBLE);
            // Unlike the other layouts, the badge text adds the numeric AQI after the level text,
            // separated by a space.
            remoteViews.setTextViewText(R.id.tvQuality, WeatherViewUtils.getAirQualityLevelText(weatherModel.now.qlty) + " " + weatherModel.now.aqi);
            remoteViews.setInt(R.id.tvQuality, "setBackgroundResource", WeatherViewUtils.getAirQualityBackgroundRes(weatherModel.now.qlty));
        }
        remoteViews.setTextViewText(R.id.tvCityName, locationModel.getDescribe());
        if (locationModel.isLocationCity) {
            remoteViews.setViewVisibility(R.id.ivLocation, 0);
        } else {
            remoteViews.setViewVisibility(R.id.ivLocation, 8);
        }
        // The next-day and day-after blocks are nested inside the non-empty check, so each needs
        // its own size test: size 2 fills only the next day, and size 3 or more fills both.
        if (weatherModel.days != null && weatherModel.days.size() > 0) {
            remoteViews.setTextViewText(R.id.tvDayTemp, context.getString(R.string.day_temp, weatherModel.days.get(0).tmp_max, weatherModel.days.get(0).tmp_min));
            if (weatherModel.days.size() > 1) {
                WeatherWidgetRespModel.DaysBean daysBean2 = weatherModel.days.get(1);
                remoteViews.setImageViewBitmap(R.id.ivNextWeather, WeatherViewUtils.getWeatherIcon(context,daysBean2.cond_code_d));
                Date date2 = DateUtils.parseDate(daysBean2.date);
                if (date2 != null) {
                    remoteViews.setTextViewText(R.id.tvNextDay, DateUtils.getWeekdayShort(date2));
                }
                remoteViews.setTextViewText(R.id.tvNextTemp, context.getString(R.string.day_temp, daysBean2.tmp_max, daysBean2.tmp_min));
            }
            if (weatherModel.days.size() > 2) {
                WeatherWidgetRespModel.DaysBean daysBean3 = weatherModel.days.get(2);
                remoteViews.setImageViewBitmap(R.id.ivNextNextWeather, WeatherViewUtils.getWeatherIcon(context,daysBean3.cond_code_d));
                Date date3 = DateUtils.parseDate(daysBean3.date);
                if (date3 != null) {
                    remoteViews.setTextViewText(R.id.tvNextNextDay, DateUtils.getWeekdayShort(date3));
                }
                remoteViews.setTextViewText(R.id.tvNextNextTemp, context.getString(R.string.day_temp, daysBean3.tmp_max, daysBean3.tmp_min));
            }
        }

        // An empty tip hides the suggestion line but keeps its space; the text is only set when
        // there is one.
        if (TextUtils.isEmpty(weatherModel.now.tip)) {
            remoteViews.setViewVisibility(R.id.tvSuggestion, View.INVISIBLE);
        } else {
            remoteViews.setTextViewText(R.id.tvSuggestion, weatherModel.now.tip);
            remoteViews.setViewVisibility(R.id.tvSuggestion, View.VISIBLE);
        }

        // When there is speech text, tapping the voice icon sends a broadcast with action
        // "com.action.WIDGET_VOICE" to the WeatherWidget52 provider, carrying the text as an
        // extra.
        if (!TextUtils.isEmpty(weatherModel.now.tts)) {
            remoteViews.setViewVisibility(R.id.ivVoice, View.VISIBLE);
            Intent intent2 = new Intent(context, WeatherWidget52.class).setAction("com.action.WIDGET_VOICE");
            intent2.putExtra("KEY_WIDGET_VOICE_TTS", weatherModel.now.tts);
            // Request code 101 and the broadcast type keep this PendingIntent apart from the
            // activity one used for the layout root click.
            remoteViews.setOnClickPendingIntent(R.id.ivVoice, PendingIntent.getBroadcast(context, 101, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        } else {
            remoteViews.setViewVisibility(R.id.ivVoice, View.INVISIBLE);
        }
        updateAppWidget(context, componentName, remoteViews);
    }

    /**
     * Sets the views on every placed instance of the provider, by their ids (the same as updating
     * by ComponentName, in the form every AppWidgetManager host supports).
     */
    private static void updateAppWidget(Context context, ComponentName componentName, RemoteViews remoteViews) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // If no instance of the provider is placed, getAppWidgetIds returns an empty array and the
        // update touches nothing.
        appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(componentName), remoteViews);
    }
}
