/*
 * Request whose pkg_name is a fixed final constant, not read from AppConfig.appId as in
 * AppVersionReqModel.
 */
package com.galvivo.weather.model;

public class ShareReqModel extends MyBaseRequestModel {
    public final String pkg_name = "com.galvivo.weather.meng";
}
