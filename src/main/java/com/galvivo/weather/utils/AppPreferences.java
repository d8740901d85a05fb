/*
 * Persists the weather app's small pieces of state in Android SharedPreferences, split across six
 * named preference files for weather, calendar, ads, news ids, red points and everything else.
 * Every method is static, takes a Context, and returns early with a fixed default when that
 * Context is null, so callers need no null check of their own. Model objects are stored as JSON
 * written and parsed by the Gson instance from ApiFactory's Retrofit, while flags, counters and
 * dates are stored as primitives. Several keys are built by appending a city id, a view id or
 * today's compact date, which gives per-city or per-day values. Writes use apply, so the in-memory
 * values change at once and later reads in the same process see them.
 */
package com.galvivo.weather.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.IdRes;

import com.google.gson.reflect.TypeToken;
import com.galvivo.location.LocationModel;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.common.ChannelManager;
import com.galvivo.weather.common.ServerSync;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.model.BaiduNewsTypeModel;
import com.galvivo.weather.model.ChineseCalendarRespModel;
import com.galvivo.weather.model.FeedbackReqModel;
import com.galvivo.weather.model.ShareRespModel;
import com.galvivo.weather.model.WeatherRespModel;
import com.galvivo.weather.model.WeatherWidgetRespModel;
import com.galvivo.weather.model.ads.BaseAdsRespModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Holds no state of its own: all values live in the preference files, except that
 * saveSelectedCityIndex and saveTheme also push the new value into WeatherCache and ServerSync.
 */
public class AppPreferences {
    /**
     * Names of the six preference files. Each key below is read and written in one file only, so
     * moving a key to another file would leave values already stored under the old file unread.
     */
    private static final String SHARED_PREFERENCES_WEATHER = "SHARED_PREFERENCES_WEATHER";
    private static final String SHARED_PREFERENCES_OTHER = "SHARED_PREFERENCES_OTHER";
    private static final String SHARED_PREFERENCES_CALENDAR = "SHARED_PREFERENCES_CALENDAR";
    private static final String SHARED_PREFERENCES_AD = "SHARED_PREFERENCES_AD";
    private static final String SHARED_PREFERENCES_NEWS_ID = "SHARED_PREFERENCES_NEWS_ID";
    private static final String SHARED_PREFERENCES_RED_POINT = "SHARED_PREFERENCES_RED_POINT";

    /**
     * Each constant's value is also the stored key string, so changing a value orphans data
     * already on the device. Keys ending in PREFIX, and several others, are only prefixes that get
     * a city id, view id or date appended.
     */
    private static final String KEY_USER_CITY_SERVER_DAY = "KEY_USER_CITY_SERVER_DAY";
    private static final String KEY_IS_SHOW_NEWS_TAB = "KEY_IS_SHOW_NEWS_TAB";
    private static final String KEY_SHOW_PRAISE_DIALOG = "KEY_SHOW_PRAISE_DIALOG";
    private static final String KEY_SHOW_PUSH_DIALOG = "KEY_SHOW_PUSH_DIALOG";
    private static final String KEY_SHOW_PUSH_DIALOG_ALARM = "KEY_SHOW_PUSH_DIALOG_ALARM";
    private static final String KEY_IS_SHOW_VIDEO_TAB = "KEY_IS_SHOW_VIDEO_TAB";
    private static final String KEY_THEME_IS_SYSTEM = "KEY_THEME_IS_SYSTEM";
    /**
     * Full weather JSON and widget weather JSON for one city are stored under these prefixes plus
     * the city id, and clearWeatherCache removes both together.
     */
    private static final String KEY_CITY_WEATHER_PREFIX = "KEY_CITY_WEATHER_PREFIX";
    private static final String KEY_CITY_WEIDGET_WEATHER_PREFIX = "KEY_CITY_WEIDGET_WEATHER_PREFIX";
    private static final String KEY_CHINESE_CALENDAR = "KEY_CHINESE_CALENDAR";
    private static final String KEY_FEEDBACK_PREFIX = "KEY_FEEDBACK_PREFIX";
    private static final String KEY_HOME_BTN_CLICK = "KEY_HOME_BTN_CLICK";
    private static final String KEY_HOME_NEXT_POP_DATE = "KEY_HOME_NEXT_POP_DATE";
    private static final String KEY_HOME_POP_COUNT = "KEY_HOME_POP_COUNT";
    private static final String KEY_HOME_POP_NEXT_TIME = "KEY_HOME_POP_NEXT_TIME";
    private static final String KEY_AD_FREE_NEW_USER = "KEY_AD_FREE_NEW_USER";
    private static final String KEY_RECOMMEND_NEWS_ID = "KEY_RECOMMEND_NEWS_ID";
    private static final String KEY_OPEN_COUNT = "KEY_OPEN_COUNT";
    private static final String KEY_SAVE_PUSH_BIND = "KEY_SAVE_PUSH_BIND";
    private static final String KEY_SELECTED_CITY_INDEX = "KEY_SELECTED_CITY_INDEX";
    private static final String KEY_SHARE_INFO = "KEY_SHARE_INFO";
    private static final String KEY_IS_FIRST_START_AGREEMENT = "KEY_IS_FIRST_START_AGREEMENT";
    private static final String KEY_IS_SHOW_RED_POINT = "KEY_IS_SHOW_RED_POINT";
    private static final String KEY_THEME_NAME = "KEY_THEME_NAME";
    private static final String KEY_USER_CHANNEL_LIST = "KEY_USER_CHANNEL_LIST";
    private static final String KEY_USER_CITY_LIST = "KEY_USER_CITY_LIST";
    private static final String KEY_USER_HAS_CITY = "KEY_USER_HAS_CITY";
    private static final String KEY_VIDEO_FORECAST_KEY = "KEY_VIDEO_FORECAST_KEY";
    private static final String KEY_RINGTONE_TITLE = "KEY_RINGTONE_TITLE";
    private static final String KEY_RINGTONE_URL = "KEY_RINGTONE_URL";
    private static final String KEY_IS_FIRST_START = "KEY_IS_FIRST_START";

    /**
     * True only when the stored compact date string equals today's, that is, when
     * saveUserCityServerDay last ran today; the next day the same stored value no longer matches,
     * so the check resets daily without any clearing.
     */
    public static boolean isUserCityServerDayToday(Context context) {
        if (context == null)
            return false;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        String date = preferences.getString(KEY_USER_CITY_SERVER_DAY, "");
        return TextUtils.equals(DateUtils.getTodayCompactDate(), date);
    }

    /**
     * False until setNewsTabShown has run, and false for a null Context.
     */
    public static boolean isNewsTabShown(Context context) {
        if (context == null)
            return false;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_OTHER, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_IS_SHOW_NEWS_TAB, false);
    }

    /**
     * Returns the flag that allows the praise dialog: an unset key reads true, and only
     * hidePraiseDialog turns it to false. The push dialog and push alarm checks below follow the
     * same pattern with their own keys.
     */
    public static boolean isPraiseDialogShown(Context context) {
        if (context == null)
            return false;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_OTHER, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_SHOW_PRAISE_DIALOG, true);
    }

    public static boolean isPushDialogShown(Context context) {
        if (context == null)
            return false;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_OTHER, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_SHOW_PUSH_DIALOG, true);
    }

    public static boolean isPushDialogAlarmShown(Context context) {
        if (context == null)
            return false;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_OTHER, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_SHOW_PUSH_DIALOG_ALARM, true);
    }

    /**
     * An unset key reads as false, as does a null Context.
     */
    public static boolean isVideoTabShown(Context context) {
        if (context == null)
            return false;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_OTHER, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_IS_SHOW_VIDEO_TAB, false);
    }

    /**
     * Defaults to following the system theme both when the Context is null and when saveTheme has
     * never stored a choice.
     */
    public static boolean isThemeFollowSystem(Context context) {
        if (context == null)
            return true;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_OTHER, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_THEME_IS_SYSTEM, true);
    }

    /**
     * Removes both the full weather entry and the widget entry for the city, so the next
     * loadWeather and loadWidgetWeather for that id return null.
     */
    public static void clearWeatherCache(Context context, String cityId) {
        if (context == null)
            return;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(KEY_CITY_WEATHER_PREFIX + cityId);
        editor.remove(KEY_CITY_WEIDGET_WEATHER_PREFIX + cityId);
        editor.apply();
    }

    /**
     * Stored per city under KEY_CHINESE_CALENDAR plus the city id; clearChineseCalendar wipes
     * every city's entry at once because it clears the whole calendar file.
     */
    public static void saveChineseCalendar(Context context, ChineseCalendarRespModel.ResultsBean model, String cityId) {
        if (context == null)
            return;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_CALENDAR, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String json = ApiFactory.getRetrofit().getGson().toJson(model);
        editor.putString(KEY_CHINESE_CALENDAR + cityId, json);
        editor.apply();
    }

    public static void saveWeather(Context context, String cityId, WeatherRespModel model, String theme) {
        if (context == null)
            return;

        // Both fields are set on the caller's model before toJson runs, so the caller's object is
        // changed as well and the serialized form is taken after the change; the theme parameter
        // is saved alongside the forecast.
        model.isNativeBackData = true;
        model.theme = theme;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String json = ApiFactory.getRetrofit().getGson().toJson(model);
        com.orhanobut.logger.Logger.d("保存到本地天气信息");
        editor.putString(KEY_CITY_WEATHER_PREFIX + cityId, json);
        editor.apply();
    }

    /**
     * Same flow as saveWeather but under the widget prefix and without a theme, so the widget and
     * the main screen keep separate cached copies for one city.
     */
    public static void saveWidgetWeather(Context context, String cityId, WeatherWidgetRespModel model) {
        if (context == null)
            return;

        model.isNativeBackData = true;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String json = ApiFactory.getRetrofit().getGson().toJson(model);
        com.orhanobut.logger.Logger.d("桌面保存到本地天气信息");
        editor.putString(KEY_CITY_WEIDGET_WEATHER_PREFIX + cityId, json);
        editor.apply();
    }

    public static void saveFeedback(Context context, FeedbackReqModel model) {
        if (context == null)
            return;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String json = ApiFactory.getRetrofit().getGson().toJson(model);

        // The key is the English province, city and district joined by single spaces when all
        // three are non-empty, otherwise the city id. For provinceen "Guangdong", cityen
        // "Shenzhen", districten "Nanshan" the key is KEY_FEEDBACK_PREFIX followed by "Guangdong
        // Shenzhen Nanshan". loadFeedback builds its key with the same rule, so the two must
        // change together.
        String feedbackKey;
        if (TextUtils.isEmpty(model.provinceen)
                || TextUtils.isEmpty(model.cityen)
                || TextUtils.isEmpty(model.districten)) {
            feedbackKey = model.cityid;
        } else {
            feedbackKey = model.provinceen + " " + model.cityen + " " + model.districten;
        }
        String oldJson = preferences.getString(KEY_FEEDBACK_PREFIX + feedbackKey, "");
        // A later feedback for the same key replaces the earlier one rather than adding to it.
        editor.putString(KEY_FEEDBACK_PREFIX + feedbackKey, json);
        editor.apply();
    }

    /**
     * The flag is per city id; isHomeButtonClicked reads the same key and returns false until this
     * has run for that id.
     */
    public static void saveHomeButtonClicked(Context context, String cityId) {
        if (context == null)
            return;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_OTHER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_HOME_BTN_CLICK + cityId, true);
        editor.apply();
    }

    public static void saveHomePopShown(Context context, String cityId) {
        if (context == null)
            return;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_OTHER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Stores today's date under the next-pop-date key and raises the per-city pop counter by
        // one, so a stored count of 2 becomes 3. The count is read through getHomePopCount before
        // this editor applies, and it sees any earlier applied increment because applied writes
        // reach the in-memory values at once.
        editor.putString(KEY_HOME_NEXT_POP_DATE + cityId, DateUtils.getTodayDate());
        editor.putInt(KEY_HOME_POP_COUNT + cityId, AppPreferences.getHomePopCount(context, cityId) + 1);
        editor.apply();
    }

    // The next home pop is due after 2 to 5 more app opens.
    public static void scheduleHomePopNextTime(Context context) {
        if (context == null)
            return;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_OTHER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Example: with an open count of 7 and nextInt(4) returning 1, the stored value is 7 + 1 +
        // 2 = 10. It is an absolute open count, comparable with getOpenCount, not a number of
        // opens still to go.
        editor.putInt(KEY_HOME_POP_NEXT_TIME, getOpenCount(context) + new Random().nextInt(4) + 2);
        editor.apply();
    }

    /**
     * Stored in the ad file; isAdFreeNewUser reads it back, and no method in this class sets it
     * back to false.
     */
    public static void setAdFreeNewUser(Context context) {
        if (context == null)
            return;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_AD, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_AD_FREE_NEW_USER, true);
        editor.apply();
    }

    /**
     * Ids are grouped into one string set per day, keyed by today's compact date, so
     * loadRecommendNewsIds starts empty each new day while earlier days' sets stay in the file.
     */
    public static void saveRecommendNewsId(Context context, String newsId) {
        if (context == null)
            return;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_NEWS_ID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Set<String> set = loadRecommendNewsIds(context);
        // The set returned by getStringSet must not be modified in place, and storing that same
        // instance back may not be persisted, so the new id goes into a copy; adding an id already
        // present leaves the set unchanged.
        Set<String> newSet = new HashSet<>(set);
        newSet.add(newsId);
        editor.putStringSet(KEY_RECOMMEND_NEWS_ID + DateUtils.getTodayCompactDate(), newSet);
        editor.apply();
    }

    /**
     * Adds one to the stored launch counter; starting from an unset key the first call stores 1.
     */
    public static void incrementOpenCount(Context context) {
        if (context == null)
            return;

        int count = getOpenCount(context) + 1;
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_OTHER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_OPEN_COUNT, count);
        editor.apply();
    }

    /**
     * Stores a fixed marker string that isPushBindOutdated compares with its own copy of the same
     * literal; changing one literal without the other makes isPushBindOutdated return true even
     * right after this runs.
     */
    public static void savePushBind(Context context) {
        if (context == null)
            return;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String currentPushBind = "1.0.2";
        editor.putString(KEY_SAVE_PUSH_BIND, currentPushBind);
        editor.apply();
    }

    /**
     * WeatherCache.cityIndex is updated together with the preference, so in-memory readers
     * see the new index without reloading. The index is stored as given, with no range check.
     */
    public static void saveSelectedCityIndex(Context context, int index) {
        if (context == null)
            return;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_SELECTED_CITY_INDEX, index);
        WeatherCache.cityIndex = index;
        editor.apply();
    }

    /**
     * Records today's compact date, which isUserCityServerDayToday compares against.
     */
    public static void saveUserCityServerDay(Context context) {
        if (context == null)
            return;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_USER_CITY_SERVER_DAY, DateUtils.getTodayCompactDate());
        editor.apply();
    }

    /**
     * Only one share payload is kept; each call replaces the previous JSON.
     */
    public static void saveShareInfo(Context context, ShareRespModel model) {
        if (context == null)
            return;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String json = ApiFactory.getRetrofit().getGson().toJson(model);
        editor.putString(KEY_SHARE_INFO, json);
        editor.apply();
    }

    /**
     * Writes false to the agreement flag, a key separate from KEY_IS_FIRST_START, which
     * isFirstStart manages on its own.
     */
    public static void setNotFirstStartAgreement(Context context) {
        if (context == null)
            return;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_IS_FIRST_START_AGREEMENT, false);
        editor.apply();
    }

    public static void setNewsTabShown(Context context) {
        if (context == null)
            return;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_OTHER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_IS_SHOW_NEWS_TAB, true);
        editor.apply();
    }

    /**
     * After this, isPraiseDialogShown returns false, and no method in this class sets the flag
     * back to true.
     */
    public static void hidePraiseDialog(Context context) {
        if (context == null)
            return;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_OTHER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_SHOW_PRAISE_DIALOG, false);
        editor.apply();
    }

    public static void hidePushDialog(Context context) {
        if (context == null)
            return;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_OTHER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_SHOW_PUSH_DIALOG, false);
        editor.apply();
    }

    public static void hidePushDialogAlarm(Context context) {
        if (context == null)
            return;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_OTHER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_SHOW_PUSH_DIALOG_ALARM, false);
        editor.apply();
    }

    /**
     * clear() removes every key in the calendar file, which means every city's cached calendar
     * rather than just one.
     */
    public static void clearChineseCalendar(Context context) {
        if (context == null)
            return;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_CALENDAR, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * The key joins the prefix, the view id and today's compact date with no separator, so id 5
     * gives KEY_IS_SHOW_RED_POINT5 followed by the date; the mark only counts for today, and
     * isRedPointShown returns false again the next day.
     */
    public static void saveRedPointShown(Context context, @IdRes int id) {
        if (context == null)
            return;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_RED_POINT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_IS_SHOW_RED_POINT + id + DateUtils.getTodayCompactDate(), true);
        editor.apply();
    }

    /**
     * Returns null when no calendar was saved for this city id; otherwise Gson rebuilds the
     * ResultsBean from the stored JSON.
     */
    public static ChineseCalendarRespModel.ResultsBean loadChineseCalendar(Context context, String cityId) {
        if (context == null)
            return null;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_CALENDAR, Context.MODE_PRIVATE);
        String json = preferences.getString(KEY_CHINESE_CALENDAR + cityId, "");
        if (TextUtils.isEmpty(json))
            return null;

        return ApiFactory.getRetrofit().getGson().fromJson(json, ChineseCalendarRespModel.ResultsBean.class);
    }

    public static void saveTheme(Context context, String theme, boolean isFollowSystem) {
        if (context == null)
            return;
        // ServerSync receives the new theme before the preferences are written, even when the same
        // theme is already stored; with a null Context neither step happens.
        ServerSync.setCurrentTheme(theme);

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_OTHER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_THEME_NAME, theme);
        editor.putBoolean(KEY_THEME_IS_SYSTEM, isFollowSystem);
        editor.apply();
    }

    /**
     * Returns null when nothing is cached for the city, including right after clearWeatherCache.
     */
    public static WeatherRespModel loadWeather(Context context, String cityId) {
        if (context == null)
            return null;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        String json = preferences.getString(KEY_CITY_WEATHER_PREFIX + cityId, "");
        if (TextUtils.isEmpty(json))
            return null;

        return ApiFactory.getRetrofit().getGson().fromJson(json, WeatherRespModel.class);
    }

    public static void saveUserChannelList(Context context) {
        if (context == null)
            return;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        // The anonymous TypeToken subclass keeps the full ArrayList of BaiduNewsTypeModel type at
        // runtime, which Gson needs because generic type arguments are erased; loadUserChannelList
        // parses with the same type.
        Type type = new TypeToken<ArrayList<BaiduNewsTypeModel>>() {
        }.getType();
        // Serializes the shared ChannelManager.channels list as it is at call time, so later
        // changes to that list are only persisted when this is called again.
        String json = ApiFactory.getRetrofit().getGson().toJson(ChannelManager.channels, type);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_USER_CHANNEL_LIST, json);
        editor.apply();
    }

    /**
     * Widget counterpart of loadWeather, reading the entry written by saveWidgetWeather; null when
     * absent.
     */
    public static WeatherWidgetRespModel loadWidgetWeather(Context context, String cityId) {
        if (context == null)
            return null;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        String json = preferences.getString(KEY_CITY_WEIDGET_WEATHER_PREFIX + cityId, "");
        if (TextUtils.isEmpty(json))
            return null;

        return ApiFactory.getRetrofit().getGson().fromJson(json, WeatherWidgetRespModel.class);
    }

    /**
     * Persists WeatherCache.cities, the in-memory city list, and then sets the has-city flag,
     * which is set even when the list is empty.
     */
    public static void saveUserCityList(Context context) {
        if (context == null)
            return;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        Type type = new TypeToken<ArrayList<LocationModel>>() {
        }.getType();
        String json = ApiFactory.getRetrofit().getGson().toJson(WeatherCache.cities, type);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_USER_CITY_LIST, json);
        editor.apply();
        markUserHasCity(context);
    }

    /**
     * The city's English names choose the key exactly as saveFeedback does, so a LocationModel and
     * a FeedbackReqModel with the same names, or the same city id, meet at one entry.
     */
    public static FeedbackReqModel loadFeedback(Context context, LocationModel city) {
        if (context == null)
            return null;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        String feedbackKey;
        if (TextUtils.isEmpty(city.provinceen)
                || TextUtils.isEmpty(city.cityen)
                || TextUtils.isEmpty(city.districten)) {
            feedbackKey = city.cityid;
        } else {
            feedbackKey = city.provinceen + " " + city.cityen + " " + city.districten;
        }
        String json = preferences.getString(KEY_FEEDBACK_PREFIX + feedbackKey, "");
        if (TextUtils.isEmpty(json))
            return null;

        return ApiFactory.getRetrofit().getGson().fromJson(json, FeedbackReqModel.class);
    }

    /**
     * Flag read by hasUserCity; it is set when a city list is saved and also when loadUserCityList
     * finds a stored list.
     */
    private static void markUserHasCity(Context context) {
        if (context == null)
            return;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_USER_HAS_CITY, true);
        editor.apply();
    }

    /**
     * Per-city counter raised by saveHomePopShown; zero when no pop was recorded for that id or
     * the Context is null.
     */
    public static int getHomePopCount(Context context, String cityId) {
        if (context == null)
            return 0;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_OTHER, Context.MODE_PRIVATE);
        return preferences.getInt(KEY_HOME_POP_COUNT + cityId, 0);
    }

    /**
     * Overwrites the single stored video key; getVideoForecastKey returns it, or an empty string
     * when none is set.
     */
    public static void saveVideoForecastKey(Context context, String videoKey) {
        if (context == null)
            return;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_VIDEO_FORECAST_KEY, videoKey);
        editor.apply();
    }

    /**
     * The stored value is the day of the last pop as written by saveHomePopShown in getTodayDate's
     * format, not the compact one; empty when none was recorded.
     */
    public static String getHomeNextPopDate(Context context, String cityId) {
        if (context == null)
            return "";

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_OTHER, Context.MODE_PRIVATE);

        return preferences.getString(KEY_HOME_NEXT_POP_DATE + cityId, "");
    }

    /**
     * Threshold in open counts written by scheduleHomePopNextTime; falls back to 3 when none was
     * scheduled or the Context is null.
     */
    public static int getHomePopNextTime(Context context) {
        if (context == null)
            return 3;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_OTHER, Context.MODE_PRIVATE);

        return preferences.getInt(KEY_HOME_POP_NEXT_TIME, 3);
    }

    public static int getOpenCount(Context context) {
        if (context == null)
            return 0;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_OTHER, Context.MODE_PRIVATE);
        return preferences.getInt(KEY_OPEN_COUNT, 0);
    }

    /**
     * Returns null only for a null Context and an empty string when no title is stored, so callers
     * must handle two different missing values; getRingtoneUrl and getVideoForecastKey behave the
     * same way.
     */
    public static String getRingtoneTitle(Context context) {
        if (context == null)
            return null;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        return preferences.getString(KEY_RINGTONE_TITLE, "");
    }

    public static String getRingtoneUrl(Context context) {
        if (context == null)
            return null;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        return preferences.getString(KEY_RINGTONE_URL, "");
    }

    public static int getSelectedCityIndex(Context context) {
        if (context == null)
            return 0;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        // Math.max clamps a stored negative index to 0, so -1 reads as 0; no upper bound is
        // applied, so the caller still has to check the index against the city list size.
        return Math.max(preferences.getInt(KEY_SELECTED_CITY_INDEX, 0), 0);
    }

    public static ShareRespModel loadShareInfo(Context context) {
        if (context == null)
            return null;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        String json = preferences.getString(KEY_SHARE_INFO, "");
        if (TextUtils.isEmpty(json))
            return null;

        return ApiFactory.getRetrofit().getGson().fromJson(json, ShareRespModel.class);
    }

    /**
     * The flag is inverted: the ad is shown unless KEY_AD_NEWS_DETAIL is stored as true, and a
     * null Context also yields true.
     */
    public static boolean shouldShowNewsDetailAd(Context context) {
        if (context == null)
            return true;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_AD, Context.MODE_PRIVATE);
        return !preferences.getBoolean("KEY_AD_NEWS_DETAIL", false);
    }

    /**
     * Reads JSON under the literal key KEY_AD_FREE_SPLASH_ID in the ad file; null when nothing is
     * stored, otherwise a BaseAdsRespModel parsed by Gson.
     */
    public static BaseAdsRespModel loadSplashAd(Context context) {
        if (context == null)
            return null;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_AD, Context.MODE_PRIVATE);
        String json = preferences.getString("KEY_AD_FREE_SPLASH_ID", "");

        if (TextUtils.isEmpty(json))
            return null;

        //noinspection UnnecessaryLocalVariable
        BaseAdsRespModel respModel = ApiFactory.getRetrofit().getGson().fromJson(json, BaseAdsRespModel.class);
        return respModel;
    }

    /**
     * Empty string when no theme was saved or the Context is null; saveTheme writes this value
     * together with the follow-system flag.
     */
    public static String getThemeName(Context context) {
        if (context == null)
            return "";

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_OTHER, Context.MODE_PRIVATE);
        return preferences.getString(KEY_THEME_NAME, "");
    }

    /**
     * Returns today's set only, or a new empty set when today has none. A set returned by
     * getStringSet must not be changed in place, which is why saveRecommendNewsId copies it before
     * adding.
     */
    public static Set<String> loadRecommendNewsIds(Context context) {
        if (context == null)
            return new HashSet<>();

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_NEWS_ID, Context.MODE_PRIVATE);

        return preferences.getStringSet(KEY_RECOMMEND_NEWS_ID + DateUtils.getTodayCompactDate(), new HashSet<String>());
    }

    /**
     * Null when no channel list was saved; otherwise the list parsed with the same TypeToken type
     * used by saveUserChannelList.
     */
    public static List<BaiduNewsTypeModel> loadUserChannelList(Context context) {
        if (context == null)
            return null;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        String json = preferences.getString(KEY_USER_CHANNEL_LIST, "");
        if (TextUtils.isEmpty(json))
            return null;
        Type type = new TypeToken<ArrayList<BaiduNewsTypeModel>>() {
        }.getType();
        return ApiFactory.getRetrofit().getGson().fromJson(json, type);
    }

    /**
     * When a non-empty list is stored, the has-city flag is set before parsing, so hasUserCity
     * becomes true once saveUserCityList has run or this has found a stored list.
     */
    public static List<LocationModel> loadUserCityList(Context context) {
        if (context == null)
            return null;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        String json = preferences.getString(KEY_USER_CITY_LIST, "");
        if (TextUtils.isEmpty(json))
            return null;
        Type type = new TypeToken<ArrayList<LocationModel>>() {
        }.getType();
        markUserHasCity(context);
        return ApiFactory.getRetrofit().getGson().fromJson(json, type);
    }

    /**
     * Reads only the flag set by markUserHasCity and not the stored list itself, so it can be true
     * while WeatherCache.cities is empty.
     */
    public static boolean hasUserCity(Context context) {
        if (context == null)
            return false;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_USER_HAS_CITY, false);
    }

    public static String getVideoForecastKey(Context context) {
        if (context == null)
            return null;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        return preferences.getString(KEY_VIDEO_FORECAST_KEY, "");
    }

    /**
     * True only if saveRedPointShown ran for this view id today; keys from earlier days never
     * match.
     */
    public static boolean isRedPointShown(Context context, @IdRes int id) {
        if (context == null)
            return false;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_RED_POINT, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_IS_SHOW_RED_POINT + id + DateUtils.getTodayCompactDate(), false);
    }

    /**
     * Reading consumes the flag: the first call with a Context returns true and stores false, so
     * every later call returns false, including a second call in the same launch. A null Context
     * returns false without touching the flag.
     */
    public static boolean isFirstStart(Context context) {
        if (context == null)
            return false;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        boolean isFirstStart = preferences.getBoolean(KEY_IS_FIRST_START, true);

        if (isFirstStart) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(KEY_IS_FIRST_START, false);
            editor.apply();
        }

        return isFirstStart;
    }

    /**
     * Per-city flag written by saveHomeButtonClicked; any city id it was never called for reads
     * false.
     */
    public static boolean isHomeButtonClicked(Context context, String cityId) {
        if (context == null)
            return false;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_OTHER, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_HOME_BTN_CLICK + cityId, false);
    }

    /**
     * True whenever the stored marker differs from the literal, which includes the unset case
     * where the empty default is read; savePushBind makes it false.
     */
    public static boolean isPushBindOutdated(Context context) {
        if (context == null)
            return false;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_WEATHER, Context.MODE_PRIVATE);
        String savedBind = preferences.getString(KEY_SAVE_PUSH_BIND, "");
        String currentPushBind = "1.0.2";
        return !TextUtils.equals(currentPushBind, savedBind);
    }

    /**
     * True only after setAdFreeNewUser has run; false for an unset key and for a null Context.
     */
    public static boolean isAdFreeNewUser(Context context) {
        if (context == null)
            return false;

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_AD, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_AD_FREE_NEW_USER, false);
    }
}
