/*
 * Turns a response body into the declared model. It looks through Retrofit's wrapper for a
 * ResponseWrapper, then uses the wrapper's flags to decrypt and gunzip the bytes before parsing
 * JSON. It logs the request and response when AppConfig.logEnabled is set, and reports the time
 * elapsed since the wrapper's startTime as an analytics event. BaseResponseModel results also keep
 * the JSON text, and the body is closed in every case.
 */
package com.galvivo.weather.http.converter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.umeng.analytics.MobclickAgent;
import com.galvivo.weather.YZApplication;
import com.galvivo.weather.api.NonceManager;
import com.galvivo.weather.config.AppConfig;
import com.galvivo.weather.model.BaseResponseModel;
import com.galvivo.weather.utils.ActivityUtils;
import com.galvivo.weather.utils.DurationFormat;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;

    GsonResponseConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * Splits long text because Logcat truncates long messages. For example, 4000 characters are
     * logged as 1900, 1900 and then 200.
     */
    private static void logChunked(String s) {
        while (s.length() > 1900) {
            Log.i("Network", s.substring(0, 1900));
            s = s.substring(1900);
        }
        Log.i("Network", s);
    }

    /**
     * json is dereferenced for the response line, so it must be non-null whenever logging is on.
     */
    private static void logRequest(String url, String params, JsonElement json) {
        if (AppConfig.logEnabled) {
            Log.i("Network", "请求地址HTTP：" + url);
            if (TextUtils.isEmpty(params)) {
                Log.i("Network", "请求参数HTTP-->无");
            } else {
                Log.i("Network", "请求参数HTTP-->" + params);
            }
            logChunked("响应结果HTTP<-- " + json.toString());
        }
    }

    /**
     * Only a ResponseWrapper carries startTime and requestPath; other bodies are skipped. Any
     * failure while building or sending the event is logged and swallowed, so timing cannot break
     * the conversion.
     */
    private void reportResponseTime(ResponseBody body) {
        try {
            if (body instanceof ResponseWrapper) {
                Log.i("Network", "请求响应时间：" + (System.currentTimeMillis() - ((ResponseWrapper) body).startTime));
                ResponseWrapper responseWrapper = (ResponseWrapper) body;
                Map<String, String> event = new HashMap<>();
                // Builds the event key from the path. The greedy .+ drops everything up to the
                // last "com/", spaces are removed, dots become underscores and slashes become
                // hyphens. For example, "x.com/api/v1/a.b" becomes "api-v1-a_b".
                String apiName = responseWrapper.requestPath.replaceAll(".+com/", "").replaceAll(" ", "").replaceAll("\\.", "_").replaceAll("/", "-");
                long callbackTime = System.currentTimeMillis() - ((ResponseWrapper) body).startTime;
                Log.i("Network", "请求响应时间：" + apiName);
                event.put(apiName, DurationFormat.formatDuration(callbackTime));
                MobclickAgent.onEvent(YZApplication.getInstance(), "REQ_CALLBACK_TIME", event);
            }
        } catch (Exception e) {
            Log.i("Network", "响应时间上传报错");
            e.printStackTrace();
        }
    }

    /**
     * Decompresses the bytes as UTF-8 text line by line and appends "\n" after each line, which
     * JSON parsing ignores. It returns null if the data is not valid gzip or reading fails.
     */
    private String gunzip(byte[] bytes) {
        try (GZIPInputStream gzinputstream = new GZIPInputStream(new ByteArrayInputStream(bytes));
             BufferedReader reader = new BufferedReader(new InputStreamReader(gzinputstream, StandardCharsets.UTF_8))) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append("\n");
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override public T convert(ResponseBody value) throws IOException {
        try {
            ResponseBody response;
            // Retrofit wraps bodies in its own ExceptionCatchingResponseBody, so any
            // ResponseWrapper sits in its "delegate" field and is read by reflection. If that
            // lookup yields null, value itself is used.
            if (value.getClass().getSimpleName().equals("ExceptionCatchingResponseBody")) {
                response = (ResponseBody) ActivityUtils.getFieldValue(value, "delegate");
                if (response == null) {
                    response = value;
                }
            } else {
                response = value;
            }

            // The bytes are read through the outer value while the flags come from the unwrapped
            // response. bytes() loads the whole body into memory and consumes it.
            byte[] bytes = value.bytes();
            JsonElement jsonElement = null;
            if (response instanceof ResponseWrapper) {
                ResponseWrapper wrapper = (ResponseWrapper) response;
                if (wrapper.encrypted) {
                    try {
                        // If decryption throws, the error is printed and the undecrypted bytes go
                        // on to parsing. decrypt returns a String, and getBytes uses the platform
                        // default charset, which is UTF-8 on Android.
                        bytes = NonceManager.getInstance().decrypt(bytes, wrapper.key).getBytes();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Decryption runs before gunzip, so a body that is both encrypted and gzipped is
                // treated as the ciphertext of gzip data.
                if (wrapper.gzipped) {
                    jsonElement = JsonParser.parseString(gunzip(bytes));
                } else {
                    jsonElement = JsonParser.parseReader(new InputStreamReader(new ByteArrayInputStream(bytes), StandardCharsets.UTF_8));
                }
                logRequest(wrapper.url, wrapper.params, jsonElement);
            }
            T result = adapter.fromJsonTree(jsonElement);
            // Re-serializes the parsed tree as compact JSON, so jsonStr can differ in spacing from
            // the bytes received.
            if (result instanceof BaseResponseModel) {
                ((BaseResponseModel) result).jsonStr = jsonElement.toString();
            }
            // 统计响应时间
            reportResponseTime(response);
            return result;
        } finally {
            // Closing in finally releases the response even when decryption, parsing or adapting
            // throws.
            if (value != null) {
                value.close();
            }
        }
    }
}
