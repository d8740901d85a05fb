package com.galvivo.weather.widget;

/**
 * A screen that shows request failures: ErrorHandler sends no-network, connect and timeout
 * failures to onNetworkError and every other failure to onDataError.
 */
public interface NetworkErrorView {

    void onNetworkError(Throwable e);

    void onDataError(Throwable e);
}
