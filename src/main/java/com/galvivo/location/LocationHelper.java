/*
 * Drives one-shot, high-accuracy fixes through a single AMap location client and records the
 * outcome in status and locationModel on the singleton. requestLocation checks the client and the
 * network, marks the start, and asks for permission through LocationPermissionCallback, which
 * comes back through onPermissionResult to startLocate. The listener stops the client and either
 * sets the failure state or fills a new LocationModel. It then writes that model into row 0 of the
 * saved cities. Most outcomes are announced by a local broadcast with no extras, so receivers read
 * status and locationModel from the singleton. release() tears everything down, so the next
 * getInstance builds a fresh client.
 */
package com.galvivo.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.galvivo.weather.YZApplication;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.utils.AnalyticsUtils;
import com.galvivo.weather.utils.ActivityUtils;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.utils.PermissionUtils;
import com.galvivo.weather.utils.ToastUtils;

import java.util.List;

public class LocationHelper {
    public AMapLocationClient locationClient = null;//定位发起端
    public AMapLocationClientOption clientOption = null;//定位参数

    /**
     * Stays -1 until a request is made, and returns to -1 after release.
     */
    public int status = -1; // 1正在定位 0定位成功 2定位失败 4无网 状态判断 用于处理
    public LocationModel locationModel;
    /**
     * Set by getInstance and cleared by release.
     */
    private static LocationHelper instance;
    /**
     * Set each time a locate starts; checkLocateNeeded measures the 60-second window from it.
     */
    private long lastLocateTime;
    private int requestCode = -1;   // 通用Util保留参数，请求定位权限的code
    private String tag = "LocationHelper";   // 通用Util保留参数，请求定位权限时使用的标名
    private boolean showRationale = false;  // 通用Util保留参数，请求定位权限时再次请求时是否显示提示信息

    private LocationHelper() {
    }

    // 获取一个Client对象参数配置
    private AMapLocationClientOption getClientOption() {
        // The option is built and configured only on the first call; later calls return the same
        // object unchanged until release clears it.
        if (clientOption == null) {
            clientOption = new AMapLocationClientOption();
        } else {
            return clientOption;
        }

        /**
         * 设置定位场景为签到
         */
        clientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        /**
         * 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
         */
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        /**
         * 设置返回地址信息
         */
        clientOption.setNeedAddress(true);

        /**
         * 设置只定位一次
         */
        clientOption.setOnceLocation(true);

        /**
         * 设置等待wifi刷新
         */
        clientOption.setOnceLocationLatest(true);

        /**
         * 关闭模拟位置
         */
        clientOption.setMockEnable(false);

        /**
         * 设置网络请求超时时间为10s
         */
        clientOption.setHttpTimeOut(10 * 1000L);

        /**
         * 关闭缓存
         */
        clientOption.setLocationCacheEnable(false);

        return clientOption;
    }

    /**
     * Lazily creates the singleton and runs initClient once for it; a later call after release
     * creates a new instance and client.
     */
    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
            instance.initClient();
        }
        return instance;
    }

    /**
     * 定位监听
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {

            //停止定位
            locationClient.stopLocation();

            // A fix fails when it is null, has a non-zero error code, or has no district, city or
            // province. For example, error code 0 with only a city still counts as a success.
            if (location == null
                    || location.getErrorCode() != 0
                    || (TextUtils.isEmpty(location.getDistrict())
                    && TextUtils.isEmpty(location.getCity())
                    && TextUtils.isEmpty(location.getProvince()))
            ) {
                // Only a non-null result carries an error code and info to log and report.
                if (location != null) {
                    String errDesc = location.getErrorCode() + "---" + location.getErrorInfo();
                    Logger.e(errDesc);
                    AnalyticsUtils.trackOperationEvent(
                            "EVENT_ID_LOCATION_ERROR", errDesc
                    );
                }

                getInstance().status = 2;
                sendStateBroadcast();
                return;
            }

            // Order matters: onLocationSuccess builds locationModel, which onLocationParsed then
            // stores in the saved city list.
            onLocationSuccess(location);
            onLocationParsed(location);
        }
    };

    /**
     * The new fix takes the place of the located city (row 0 of the saved cities) and is saved, so
     * the receivers of the state broadcast find it there.
     */
    private void onLocationParsed(AMapLocation location) {
        Context context = YZApplication.getInstance().getApplicationContext();
        List<LocationModel> cities = WeatherCache.getCities(context);
        // The list is only changed and saved when its first entry is the located city; an empty
        // list, or one whose first entry is not located, is left alone.
        if (!cities.isEmpty() && cities.get(0).isLocationCity) {
            cities.set(0, getInstance().locationModel);
            AppPreferences.saveUserCityList(context);
        }
    }

    /**
     * 获取短定位描述，超过12个字符时截断
     */
    private String getShortDesc(AMapLocation location) {
        String desc = getAoiDesc(location);
        // For example, a 15-character description becomes its first 11 characters plus "...", 14
        // in all; 12 characters or fewer are returned unchanged.
        if (desc.length() > 12) {
            return desc.substring(0, 11) + "...";
        }
        return desc;
    }

    private String getAoiDesc(AMapLocation location) {
        String desc = "";

        // The AOI name wins. The POI name is used only when the AOI name is empty, and with
        // neither the text stays empty.
        if (!TextUtils.isEmpty(location.getAoiName())) {
            desc = location.getAoiName();
        }
        if (TextUtils.isEmpty(location.getAoiName())) {
            if (!TextUtils.isEmpty(location.getPoiName())) {
                desc = location.getPoiName();
            }
        }

        // 优先使用区，否则使用市
        if (!TextUtils.isEmpty(location.getDistrict())) {
            // The space is added even when desc is empty, so a district with no AOI or POI gives
            // the district name followed by a trailing space.
            desc = location.getDistrict()+" "+desc;
        } else if (!TextUtils.isEmpty(location.getCity())) {
            desc = location.getCity()+" "+desc;
        }

        // Empty only when the AOI, POI, district and city are all empty.
        return desc;
    }

    private void initClient() {
        try {
            Context applicationContext = YZApplication.getInstance().getApplicationContext();
            // Privacy display and consent are recorded with the SDK before the client is
            // constructed.
            AMapLocationClient.updatePrivacyShow(applicationContext, true, true);
            AMapLocationClient.updatePrivacyAgree(applicationContext, true);
            locationClient = new AMapLocationClient(applicationContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //注册监听
        if (locationClient == null) {
            return;
        }
        locationClient.setLocationListener(locationListener);
        clientOption = getClientOption();
        //设置定位参数
        if (null != locationClient) {
            locationClient.setLocationOption(clientOption);
            // Stopped right after configuration, so the client sits idle until startLocation is
            // called.
            locationClient.stopLocation();
        }
    }

    private void onLocationSuccess(AMapLocation location) {
        getInstance().status = 0;
        getInstance().locationModel = new LocationModel();
        getInstance().locationModel.adCode = location.getAdCode();
        getInstance().locationModel.latitude = location.getLatitude() + "";
        getInstance().locationModel.longitude = location.getLongitude() + "";
        // cityid is the province, city, district and address joined with no separators.
        getInstance().locationModel.cityid = location.getProvince() + location.getCity() + location.getDistrict() + location.getAddress();
        getInstance().locationModel.district = location.getDistrict();
        getInstance().locationModel.city = location.getCity();
        getInstance().locationModel.province = location.getProvince();
        // locationDescribe holds the text cut to 12 characters, and locationDescribeALl holds the
        // full text.
        getInstance().locationModel.locationDescribe = getShortDesc(location);
        getInstance().locationModel.locationDescribeALl = getAoiDesc(location);
        // Marks the model as the located city, which onLocationParsed checks on row 0 and
        // LocationModel.getDescribe uses to return locationDescribe as is.
        getInstance().locationModel.isLocationCity = true;

        sendStateBroadcast();
    }

    /**
     * On the granted path, status is already 1 from requestLocation; a refusal changes it to 2 and
     * broadcasts.
     */
    private void startLocate(boolean hasPermission) {
        if (hasPermission) {
            locationClient.startLocation();
        } else {
            getInstance().status = 2;
            sendStateBroadcast();
        }
    }

    private void sendStateBroadcast() {
        LocalBroadcastManager
                .getInstance(YZApplication.getInstance().getApplicationContext())
                .sendBroadcast(new Intent("ACTION_LOCATION_STATE_CHANGED"));
    }


    /**
     * The same check as checkLocateNeeded, without a toast.
     */
    public boolean shouldLocate() {
        return checkLocateNeeded(false);
    }

    public boolean checkLocateNeeded(boolean showTips) {
        Context applicationContext = YZApplication.getInstance().getApplicationContext();

        // Without permission a locate is never needed, whatever the time or status.
        if (!PermissionUtils.hasLocationPermissions(applicationContext)) {
            if (showTips) {
                ToastUtils.showToastText(YZApplication.getInstance().getApplicationContext(), "没有定位权限");
            }
            return false;
        }

        // A locate is needed after more than 60 seconds since the last start, or when the state is
        // neither success (0) nor locating (1). For example, a start 30 s ago with status 2 still
        // returns true, while a success 30 s ago returns false.
        if ((System.currentTimeMillis() - lastLocateTime > 60*1000L)
                ||
                (getInstance().status != 0
                        &&
                        getInstance().status != 1)) {
            return true;
        }
        return false;
    }

    public void release() {
        if (null != locationClient) {
            locationClient.unRegisterLocationListener(locationListener);
            //停止定位
            locationClient.stopLocation();

            //销毁定位客户端
            locationClient.onDestroy();
        }
        // Clearing instance makes the next getInstance build a new helper, client and option set.
        locationClient = null;
        clientOption = null;
        instance = null;
        status = -1;
        locationModel = null;
    }

    /**
     * These three values are passed to PermissionUtils on every requestLocation, so they only
     * affect requests made after they are set.
     */
    public void setShowRationale(boolean showRationale) {
        this.showRationale = showRationale;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @SuppressLint("CheckResult")
    public void requestLocation(Context hostActivity) {
        // With no client there is nothing to start, so the request fails at once with status 2.
        if (locationClient == null) {
            getInstance().status = 2;
            sendStateBroadcast();
            return;
        }
        // When offline, status 4 is broadcast and lastLocateTime is left untouched.
        if (!ActivityUtils.isNetworkConnected(YZApplication.getInstance().getApplicationContext())) {
            getInstance().status = 4;
            sendStateBroadcast();
            return;
        }

        // The time and status 1 are set before the permission prompt, so checkLocateNeeded treats
        // a locate as in progress while the user answers.
        lastLocateTime = System.currentTimeMillis();
        getInstance().status = 1;

        PermissionUtils.requestPermissionsChecked(
                hostActivity,
                tag,
                requestCode,
                showRationale,
                new LocationPermissionCallback(this),
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Works like requestLocation but starts the client with no permission request. It sets
     * statuses 2 and 4 without broadcasting them, and any exception is only printed.
     */
    public void locateWithoutPermission() {
        try {
            if (locationClient == null) {
                getInstance().status = 2;
                return;
            }
            if (!ActivityUtils.isNetworkConnected(YZApplication.getInstance().getApplicationContext())) {
                getInstance().status = 4;
                return;
            }
            lastLocateTime = System.currentTimeMillis();
            getInstance().status = 1;
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Called by LocationPermissionCallback: true starts the client, and false records status 2.
     */
    public void onPermissionResult(boolean granted) {
        startLocate(granted);
    }
}
