/*
 * Retrofit service with three POST endpoints. Each one sends its request model as the JSON body
 * and returns the parsed response as an RxJava Observable.
 */
package com.galvivo.weather.api;

import com.galvivo.weather.model.AppVersionReqModel;
import com.galvivo.weather.model.AppVersionRespModel;
import com.galvivo.weather.model.BaseResponseModel;
import com.galvivo.weather.model.ads.AdReqModel;
import com.galvivo.weather.model.ads.AdRespModel;
import com.galvivo.weather.model.ads.UploadEventReqModel;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService2 {

    /**
     * Paths are relative, so they resolve against the base URL of the Retrofit instance that
     * creates this service.
     */
    @POST("api/v1/navigator/weather/events")
    Observable<BaseResponseModel> uploadEvents(@Body UploadEventReqModel req);

    @POST("api/v2/common/ads")
    Observable<AdRespModel> getAds(@Body AdReqModel reqModel);

    @POST("api/v1/weather/latestversion")
    Observable<AppVersionRespModel> checkVersion(@Body AppVersionReqModel req);
}
