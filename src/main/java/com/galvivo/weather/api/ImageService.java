package com.galvivo.weather.api;

import io.reactivex.g;

import okhttp3.a0;
import okhttp3.c0;

import retrofit2.a.a_2;
import retrofit2.a.f;
import retrofit2.a.k;
import retrofit2.a.p;
import retrofit2.a.w;
import retrofit2.a.x;

public interface ImageService {

    /**
     * Every upload is labelled image/jpeg, whatever bytes the a0 body holds.
     */
    @p
    @k("Content-Type: image/jpeg")
    @w
    g<c0> uploadImage(@x String url, @a_2 a0 file);

    @f
    @w
    g<c0> downloadImage(@x String url);
}
