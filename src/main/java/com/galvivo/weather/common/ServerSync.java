/*
 * Builds request models from the saved locations and sends them through ApiFactory's service, each
 * call subscribing a BaseObserver whose onSuccess only logs or writes a preference mark.
 * toServerModel turns a LocationModel into the server's city shape and is shared by addCity and
 * syncAll. In syncAll, the success marks are written only inside onSuccess, so a failed send
 * leaves its AppPreferences check unchanged and is tried again on a later call.
 */
package com.galvivo.weather.common;

import android.content.Context;
import android.text.TextUtils;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.model.BaseResponseModel;
import com.galvivo.weather.model.CityServerModel;
import com.galvivo.weather.model.DeleteCityReqModel;
import com.galvivo.weather.model.PushBindReqModel;
import com.galvivo.weather.model.SaveCitiesReqModel;
import com.galvivo.weather.model.SetCurrentThemeReqModel;
import com.galvivo.weather.network.observer.BaseObserver;
import com.galvivo.weather.utils.AppPreferences;
import com.orhanobut.logger.Logger;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the server's copy of the user's cities, current theme and push binding in step with the
 * device. Requests run in the background with no UI; syncAll sends the city list at most once a
 * day and the push binding only when AppPreferences says it is outdated.
 */
public class ServerSync {

    /**
     * Copies the fields one by one: the province, city and district names go to the *cn fields,
     * their English forms to the *en fields, and the located-city flag is carried over as well.
     */
    static CityServerModel toServerModel(LocationModel location) {
        CityServerModel city = new CityServerModel();
        city.cityid = location.cityid;
        city.provincecn = location.province;
        city.citycn = location.city;
        city.districtcn = location.district;
        city.provinceen = location.provinceen;
        city.cityen = location.cityen;
        city.districten = location.districten;
        city.latitude = location.latitude;
        city.longitude = location.longitude;
        city.isLocationCity = location.isLocationCity;
        return city;
    }

    public static void addCity(LocationModel location) {
        DeleteCityReqModel request = new DeleteCityReqModel();
        request.city = toServerModel(location);
        // Nothing is returned to the caller, and the success handler only writes a log line.
        ApiFactory.getApiService().addCity(request).subscribe(new BaseObserver<BaseResponseModel>() {
            @Override
            public void onSuccess(BaseResponseModel response) {
                Logger.d("添加城市成功");
            }
        });
    }

    public static void setCurrentTheme(String theme) {
        SetCurrentThemeReqModel request = new SetCurrentThemeReqModel();
        request.theme_id = theme;
        ApiFactory.getApiService().setCurrentTheme(request).subscribe(new BaseObserver<BaseResponseModel>() {
            @Override
            public void onSuccess(BaseResponseModel response) {
                Logger.d("设置主题成功");
            }
        });
    }

    public static void syncAll(Context context) {
        // The observers below keep this context after syncAll returns, so they hold the
        // application context and not whatever context was passed in.
        final Context appContext = context.getApplicationContext();
        // The day mark is saved only on success, so after a failed upload this check still passes
        // on the next call. For example, two calls on the same day after one success send the list
        // only once.
        if (!AppPreferences.isUserCityServerDayToday(appContext)) {
            SaveCitiesReqModel request = new SaveCitiesReqModel();
            List<CityServerModel> cities = new ArrayList<>();
            // getCities loads from AppPreferences when needed and never returns null. An empty
            // saved list sends an empty cities array.
            for (LocationModel location : WeatherCache.getCities(appContext)) {
                cities.add(toServerModel(location));
            }
            request.cities = cities;
            ApiFactory.getApiService().saveCities(request).subscribe(new BaseObserver<BaseResponseModel>() {
                @Override
                public void onSuccess(BaseResponseModel response) {
                    AppPreferences.saveUserCityServerDay(appContext);
                }
            });
            // The theme goes out only on the days the city list does, and is skipped when no theme
            // name is saved.
            String theme = AppPreferences.getThemeName(appContext);
            if (!TextUtils.isEmpty(theme)) {
                setCurrentTheme(theme);
            }
        }
        // This is checked separately from the city branch, so a push rebind can be sent on a day
        // the cities were already synced.
        if (AppPreferences.isPushBindOutdated(appContext)) {
            String deviceCode = PushAgent.getInstance(appContext).getRegistrationId();
            // Without a registration id the push channel is not up yet; the next launch tries again.
            if (TextUtils.isEmpty(deviceCode)) {
                return;
            }
            PushBindReqModel request = new PushBindReqModel();
            request.push_device_code = deviceCode;
            request.um_id = UMConfigure.getUMIDString(appContext);
            // savePushBind runs only on success, so isPushBindOutdated stays true after a failed
            // request.
            ApiFactory.getApiService().pushBind(request).subscribe(new BaseObserver<BaseResponseModel>() {
                @Override
                public void onSuccess(BaseResponseModel response) {
                    AppPreferences.savePushBind(appContext);
                }
            });
        }
    }
}
