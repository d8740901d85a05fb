package com.galvivo.weather.model;

import com.galvivo.weather.config.AppConfig;

/**
 * All three fields are final and read from AppConfig, so callers cannot override them.
 */
public class AppVersionReqModel extends BaseRequestModel {
    public final String app_version_name = AppConfig.baseUrl;

    public final int app_version_code = AppConfig.buildCode;

    public final String pkg_name = AppConfig.appId;
}
