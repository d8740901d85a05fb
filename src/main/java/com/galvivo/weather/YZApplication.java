package com.galvivo.weather;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.galvivo.weather.api.ApiService;
import com.galvivo.weather.api.NetworkClient;
import com.galvivo.weather.common.AppState;
import com.galvivo.weather.common.DeviceInfo;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.config.AppConfig;
import com.galvivo.weather.config.OaidHelper;
import com.galvivo.weather.config.PushInitializer;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.BaiduNewsTypeModel;
import com.galvivo.weather.update.TtsSoundSpeaker;
import com.galvivo.weather.update.TtsSpeaker;
import com.galvivo.weather.utils.ActivityUtils;
import com.galvivo.weather.utils.AnalyticsUtils;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.utils.ConfigManager;
import com.galvivo.weather.utils.PrefsUtils;
import com.galvivo.weather.utils.ToastUtils;

/**
 * The app's start-up: settings into AppConfig, the network client, toasts, device ids, analytics,
 * push, the saved channels and cities, and the activity-stack tracker.
 */
public class YZApplication extends Application {

    /**
     * System property that overrides the weather server's base URL of the resource setting
     * weather_base_url (tests and the start command point it at the server stand-in).
     */
    public static final String PROPERTY_BASE_URL = "weather.base.url";

    private static YZApplication instance;

    public static YZApplication getInstance() {
        return instance;
    }

    /**
     * A user is logged in once the server has handed out a user token.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(PrefsUtils.getUserToken(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        int versionCode = 0;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String channel = AnalyticsUtils.getChannelName(this);
        AppConfig.getInstance()
                .setBaseUrl(System.getProperty(PROPERTY_BASE_URL, getString(R.string.weather_base_url)))
                .setAppId(getPackageName())
                .setAppVersionCode(versionCode)
                .setChannelName(channel)
                .setUmengChannel(channel)
                .setUmengAppKey(getString(R.string.umeng_app_key))
                .setUmengAppSecret(getString(R.string.umeng_message_secret))
                .setSignKey(getString(R.string.wechat_app_id))
                .setLogEnabled(debuggable)
                .setReleaseMode(!debuggable);
        AppConfig.buildCode = versionCode;

        registerActivityLifecycleCallbacks(AppLifecycleManager.getInstance());

        NetworkClient.init(this, ApiService.class);
        ToastUtils.initToast();
        ActivityUtils.initDeviceInfo(this);
        AnalyticsUtils.initAnalytics(getString(R.string.bugly_app_id), AppConfig.umengAppKey, !AppConfig.releaseMode);
        PushInitializer.initPush(this);

        // The rest serves the screens, which run in the main process only.
        if (!ActivityUtils.isMainProcess(this)) {
            return;
        }
        OaidHelper.fetchOaid(this);
        BaiduNewsTypeModel.init(this);
        WeatherCache.load(this);
        // The news tab shows for the users the saved setting marks.
        AppState.isNewUser = AppPreferences.isNewsTabShown(this);
        DeviceInfo.fontScale = getResources().getConfiguration().fontScale;
        DeviceInfo.initialized = true;
        // BaseActivity restarts the app while this is still -1 (start-up did not run).
        ConfigManager.getInstance().setValue(1);
        // The speech engine the two speakers share (home card and brief; the 5x2 widget).
        TtsSpeaker.getInstance().initAsync(this);
        TtsSoundSpeaker.getInstance().initAsync(this);
    }
}
