/*
 * OkHttp interceptor that lets one request target another server through a header named URL. The
 * header is removed and its scheme, host and port replace those of the request, while the path and
 * query are kept.
 */
package com.galvivo.weather.api;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UrlHeaderInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        try {
            Request.Builder builder = request.newBuilder();
            List<String> urls = request.headers("URL");
            // 请求头带 URL 时，去掉该头并用其 scheme、host、port 替换原请求地址
            if (urls.size() > 0) {
                builder.removeHeader("URL");
                // Only the first URL value is used. HttpUrl.get throws IllegalArgumentException on
                // a malformed value.
                HttpUrl httpUrl = HttpUrl.get(urls.get(0));
                return chain.proceed(builder.url(request.url()
                        .newBuilder()
                        .scheme(httpUrl.scheme())
                        .host(httpUrl.host())
                        .port(httpUrl.port())
                        .build()).build());
            }
            return chain.proceed(request);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            return chain.proceed(request);
        }
    }
}
