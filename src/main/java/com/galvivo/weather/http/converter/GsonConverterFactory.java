/*
 * Retrofit converter factory that sends request bodies through JsonRequestBodyConverter and
 * response bodies through GsonResponseConverter. Both use the Gson adapter for the declared
 * parameter or return type, taken from the one Gson passed to create.
 */
package com.galvivo.weather.http.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.galvivo.weather.api.annotation.JsonRequest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        // A null Gson is rejected when the factory is built instead of failing at the first
        // conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                 Annotation[] parameterAnnotations,
                                                 Annotation[] methodAnnotations,
                                                 Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // True only when the Retrofit method carries @JsonRequest. The flag is passed to the
        // converter and ends up in JsonRequestBody.debug.
        boolean isJSONRequest = false;
        for (Annotation annotation : methodAnnotations) {
            if (annotation instanceof JsonRequest) {
                isJSONRequest = true;
                break;
            }
        }
        return new JsonRequestBodyConverter<>(gson, adapter, isJSONRequest);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                     Retrofit retrofit) {
        // Responses get the same converter whatever the annotations, so every type this factory
        // handles is parsed through a JSON tree.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseConverter<>(adapter);
    }
}
