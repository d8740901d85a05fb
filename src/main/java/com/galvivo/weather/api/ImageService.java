/*
 * Retrofit service for raw transfers. Each call takes its target through @Url and returns the
 * unparsed ResponseBody, streamed rather than loaded into memory.
 */
package com.galvivo.weather.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ImageService {

    /**
     * Every upload is labelled image/jpeg, whatever bytes the RequestBody holds.
     */
    @PUT
    @Headers("Content-Type: image/jpeg")
    @Streaming
    Observable<ResponseBody> upload(@Url String url, @Body RequestBody file);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);
}
