/*
 * Common fields inherited by every request model. All are final and computed once, when the object
 * is constructed: app and OS versions, default time zone ID, device id, channel and a seconds
 * timestamp. For example, 1700000123456 ms gives ts 1700000123, because integer division drops the
 * milliseconds. A request built early and sent later still carries its creation time.
 */
package com.galvivo.weather.model;

import com.galvivo.weather.config.AppConfig;
import com.galvivo.weather.utils.ActivityUtils;

import java.util.TimeZone;

public class BaseRequestModel {
    public final int appid = AppConfig.appVersionCode;
    public final String app_version = ActivityUtils.getAppVersion();
    public final String os_type = "android";
    public final String os_version = ActivityUtils.getOsVersion();
    public final String tz = TimeZone.getDefault().getID();
    // 时间戳, 单位秒
    public final long ts = System.currentTimeMillis() / 1000;
    // 超时时间, 单位秒, 5分钟
    public final long expire = 5 * 60;
    public final String sign = "";
    public final String cuid = ActivityUtils.getAppDeviceId();
    /**
     * Brand and model joined by a slash, so brand X with model Y gives "X/Y".
     */
    public final String machine = ActivityUtils.getBrand() + "/" + ActivityUtils.getDeviceModel();
    public final String channel = ActivityUtils.getAppChannel();
}
