/*
 * Builds the URLs of the privacy-policy and service-agreement pages, adding the app name from
 * string resources as the name query parameter.
 */
package com.galvivo.weather.api;

import android.content.Context;

import com.umeng.umzid.R;
import com.galvivo.weather.YZApplication;

/**
 * 隐私与服务协议
 */
public class WebLinks {
    public static String privacyUrl() {
        // The name is looked up on every call, so it follows the string resources for the current
        // locale.
        Context context = YZApplication.getInstance();
        return  "https://www.app-portal.example/weather/user_privacy?app=weather" + "&name=" + context.getString(R.string.app_name);
    }

    public static String serviceAgreementUrl() {
        Context context = YZApplication.getInstance();
        return  "https://www.app-portal.example/weather/service_agreement.html?app=weather" + "&name=" + context.getString(R.string.app_name);
    }
}
