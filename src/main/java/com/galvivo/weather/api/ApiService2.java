package com.galvivo.weather.api;

import com.galvivo.weather.model.AppVersionReqModel;
import com.galvivo.weather.model.AppVersionRespModel;
import com.galvivo.weather.model.BaseResponseModel;
import com.galvivo.weather.model.ads.AdReqModel;
import com.galvivo.weather.model.ads.AdRespModel;
import com.galvivo.weather.model.ads.UploadEventReqModel;

import io.reactivex.g;

import retrofit2.a.a_2;
import retrofit2.a.o;

/**
 * When built by NetworkClient, these relative paths resolve against baseUrl2(), and a URL request
 * header can redirect their host.
 */
public interface ApiService2 {

    @o("api/v1/navigator/weather/events")
    g<BaseResponseModel> uploadEvents(@a_2 UploadEventReqModel req);

    @o("api/v2/common/ads")
    g<AdRespModel> fetchAds(@a_2 AdReqModel reqModel);

    @o("api/v1/weather/latestversion")
    g<AppVersionRespModel> fetchLatestVersion(@a_2 AppVersionReqModel req);
}
