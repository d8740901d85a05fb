/*
 * Sits on the OkHttp chain and either serves a canned asset response or sends the real call with
 * auth and nonce headers. It then wraps the reply body in a ResponseWrapper that carries flags and
 * request metadata. When AppConfig.mockEnabled is set, mockResponse looks up an asset named after
 * the URL's last path segment. Otherwise each request gets the stored token, Accept-Encoding
 * values and a fresh nonce. The same nonce is written into a JsonRequestBody and, when the reply
 * says it is aesgcm-encoded, becomes the wrapper's key. An Authorization header on the reply
 * replaces the stored token.
 */
package com.galvivo.weather.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galvivo.weather.YZApplication;
import com.galvivo.weather.http.converter.JsonRequestBody;
import com.galvivo.weather.http.converter.ResponseWrapper;
import com.galvivo.weather.config.AppConfig;
import com.galvivo.weather.network.exception.NetworkNotConnectedException;
import com.galvivo.weather.utils.ActivityUtils;
import com.galvivo.weather.utils.PrefsUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

public class NetworkInterceptor implements Interceptor {
    private Context appContext;

    public NetworkInterceptor(Context context) {
        // Keeping the application context means a passed Activity is not held by the interceptor.
        appContext = context.getApplicationContext();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        if (AppConfig.mockEnabled) {
            Response response = mockResponse(appContext, chain);
            if (null != response) {
                try {
                    // The real request is still sent, unchanged and without the token or nonce
                    // headers, and its response is closed at once; only the mock is returned.
                    chain.proceed(chain.request()).close();
                } catch (Exception e) {
                    // the mock response is returned even if the real request fails
                }
                return response;
            }
        }

        Request original = chain.request();
        RequestBody body = original.body();

        // User-Agent is dropped only from the outgoing copy. original stays untouched and is still
        // used below for the logged URL and requestPath.
        Request.Builder requestBuilder = original.newBuilder()
                .removeHeader("User-Agent");

        //设置用户登录token
        String token = PrefsUtils.getUserToken(appContext);
        // The token is read from preferences on every request, so a token saved from one reply is
        // sent with the next call.
        if (!TextUtils.isEmpty(token)) {
            requestBuilder.addHeader("Authorization", token);
        }

        boolean needsEcdh = body instanceof JsonRequestBody;

        boolean bodyDebug = needsEcdh && ((JsonRequestBody) body).debug;

        // gzip is offered only for a JsonRequestBody with debug set. aesgcm is added in every
        // case, so a debug request carries two Accept-Encoding headers.
        if (needsEcdh && bodyDebug) {
            requestBuilder.addHeader("Accept-Encoding", "gzip");
        }

        requestBuilder.addHeader("Accept-Encoding", "aesgcm");

        // Each request gets its own nonce. It goes out as a header, and for an aesgcm reply it
        // becomes the response key further down.
        final String nonce = CryptoHelper.getInstance().newNonce();
        requestBuilder.addHeader("Nonce", nonce);
        // The nonce is written into the body before chain.proceed, so it is in place by the time
        // the body is written out.
        if (needsEcdh) {
            // 把加密用的nonce存到url字段
            ((JsonRequestBody) body).url = nonce;
            /* 网络未连接 */
            if (!ActivityUtils.isNetworkConnected(appContext)) {
                // When offline with a JsonRequestBody, the call fails before reaching the network,
                // and the exception carries the body's payload as arg. Other body types are sent
                // whatever the connectivity.
                NetworkNotConnectedException exception = new NetworkNotConnectedException();
                exception.arg = ((JsonRequestBody) body).body;
                throw exception;
            }
        }

        Response responseO = chain.proceed(requestBuilder.build());
        // Only the body is wrapped. The code, headers and message stay on responseO and are
        // carried over by newBuilder at the end.
        ResponseWrapper response = new ResponseWrapper(responseO.body());

        response.requestPath = original.url().toString();

        if (AppConfig.logEnabled) {
            response.url = original.method() + " " + original.url().toString() + " " + responseO.code();
            Log.i("Network", "请求地址HTTP：" + response.url);
        }
        if (needsEcdh) {
            response.tag = ((JsonRequestBody) body).body;
            response.startTime = ((JsonRequestBody) body).timestamp;
            if (AppConfig.logEnabled) {
                response.params = ((JsonRequestBody) body).jsonText;
                if (TextUtils.isEmpty(response.params)) {
                    Log.i("Network", "请求参数HTTP-->无");
                } else {
                    Log.i("Network", "请求参数HTTP-->" + response.params);
                }
            }
        }

        // headers() returns every Content-Encoding value, so one reply can set both flags; with
        // none, neither is set. key is filled only for aesgcm, and it is always this request's
        // nonce.
        List<String> encodings = responseO.headers(
                "Content-Encoding");
        if (encodings.size() > 0) {
            if (encodings.contains("gzip")) {
                response.gzipped = true;
            }
            if (encodings.contains("aesgcm")) {
                response.encrypted = true;
                response.key = nonce;
            }
        }

        // Any non-empty Authorization header on the reply overwrites the stored token. It is saved
        // through the application instance rather than appContext.
        if (!TextUtils.isEmpty(responseO.header("Authorization"))) {
            PrefsUtils.setUserToken(YZApplication.getInstance(), responseO.header("Authorization"));
        }

        return responseO.newBuilder()
                .body(response)
                .build();
    }

    /**
     * Returns null when the asset cannot be read, which sends intercept down the real path. For
     * example, api/v2/weather/now has the segments api, v2, weather and now, so the asset read is
     * mock_resp/now.json.
     */
    private static Response mockResponse(Context context, Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        List<String> paths = original.url().pathSegments();
        String assetPath = "mock_resp/" + paths.get(paths.size() - 1) + ".json";

        Headers headers = new Headers.Builder()
                .add("Content-Type", "application/json; charset=UTF-8")
                .build();

        final byte[] bytes;

        try {
            // The whole asset is read into memory first, so contentLength can report its exact
            // size.
            try (InputStream assetStream = context.getAssets().open(assetPath)) {
                bytes = org.apache.commons.io.IOUtils.toByteArray(assetStream);
            }

            ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
            // The source is built once, so the mock body can be read through only once.
            final BufferedSource bufferedSource = Okio.buffer(Okio.source(inputStream));

            ResponseWrapper assetsResponse = new ResponseWrapper(new ResponseBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.get("application/json; charset=UTF-8");
                }

                @Override
                public long contentLength() {
                    return bytes.length;
                }

                @Override
                public BufferedSource source() {
                    return bufferedSource;
                }
            });
            // Within this interceptor, primary is set only on mock bodies.
            assetsResponse.primary = true;

            RequestBody body = original.body();
            // tag gets the same payload as on the real path, but no nonce, key or encoding flags
            // are set here.
            if (body instanceof JsonRequestBody) {
                assetsResponse.tag = ((JsonRequestBody) body).body;
            }

            return new Response.Builder()
                    .code(200)
                    .request(original)
                    .headers(headers)
                    .message("OK")
                    .protocol(Protocol.HTTP_1_1)
                    .body(assetsResponse)
                    .build();
        } catch (IOException ignored) {
        }
        // Reached when opening or reading the asset throws an IOException, for example when no
        // file matches the segment.
        return null;

    }
}
