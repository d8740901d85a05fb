package com.galvivo.weather.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a service method whose JSON body is sent in debug form: GsonConverterFactory sets
 * JsonRequestBody.debug, and NetworkInterceptor then also offers gzip.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonRequest {
}
