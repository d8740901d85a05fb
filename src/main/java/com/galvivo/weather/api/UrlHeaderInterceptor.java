package com.galvivo.weather.api;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.List;

import okhttp3.b0;
import okhttp3.t;
import okhttp3.u;
import okhttp3.z;

public class UrlHeaderInterceptor implements u {

    @NonNull
    @Override
    public b0 a(u.a_2 chain) throws IOException {
        z request = chain.request();
        // Any exception while reading or rewriting the URL header falls back to sending the
        // original request unchanged.
        try {
            z.a_2 builder = request.h();
            List<String> urls = request.d("URL");
            // 请求头带 URL 时，去掉该头并用其 scheme、host、port 替换原请求地址
            if (urls.size() > 0) {
                builder.g("URL");
                // Only the first URL value is used. Path and query still come from the original
                // request.
                t httpUrl = t.r(urls.get(0));
                return chain.d(builder.j(request.i()
                        .p()
                        .s(httpUrl.E())
                        .g(httpUrl.m())
                        .n(httpUrl.z())
                        .c()).b());
            }
            return chain.d(request);
        } catch (Exception e) {
            return chain.d(request);
        }
    }
}
