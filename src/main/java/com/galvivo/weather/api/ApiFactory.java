/*
 * Static shortcuts to the NetworkClient singleton and to its service, cast to ApiService.
 */
package com.galvivo.weather.api;

public class ApiFactory {

    public static NetworkClient getRetrofit() {
        return NetworkClient.getInstance();
    }

    public static ApiService getApiService() {
        return (ApiService) getRetrofit().getService();
    }
}
