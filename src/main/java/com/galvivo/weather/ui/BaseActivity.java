/*
 * Adds a restart check and push-agent start-up on top of YZBaseActivity.
 */
package com.galvivo.weather.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.umeng.message.PushAgent;
import com.galvivo.weather.YZApplication;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.presenter.Presenter;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.utils.ConfigManager;

public abstract class BaseActivity<T extends Presenter> extends YZBaseActivity<T> {

    @Override
    public boolean needRestartApp() {
        // Cities count as valid when the cache is loaded or the user has no saved city. A restart
        // is requested when a saved city exists but the cache is empty, or when the config value
        // is -1.
        boolean validCities = WeatherCache.cities != null || !AppPreferences.hasUserCity(this);
        return !validCities || ConfigManager.getInstance().getValue() == -1;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (YZApplication.getInstance().isLoggedIn()) {
            PushAgent.getInstance(getContext()).onAppStart();
        }
    }

}
