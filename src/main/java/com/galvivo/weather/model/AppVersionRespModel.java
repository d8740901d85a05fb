/*
 * Response model describing an app version: minimum and current version names, code, release note
 * and url.
 */
package com.galvivo.weather.model;

public class AppVersionRespModel extends BaseResponseModel {

    public String min_version_name;
    public String release_note;
    public String url;
    public int version_code;
    public String version_name;
}
