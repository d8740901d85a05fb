package com.galvivo.weather.model;

import com.galvivo.weather.config.AppConfig;
import com.galvivo.weather.utils.ActivityUtils;

/**
 * All three fields are final: the version name comes from the package info, the others from
 * AppConfig, so callers cannot override them.
 */
public class AppVersionReqModel extends BaseRequestModel {
    public final String app_version_name = ActivityUtils.getAppVersion();

    public final int app_version_code = AppConfig.buildCode;

    public final String pkg_name = AppConfig.appId;
}
