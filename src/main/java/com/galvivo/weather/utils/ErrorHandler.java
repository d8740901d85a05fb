/*
 * Routes a request failure to the matching state of a NetworkErrorView.
 */
package com.galvivo.weather.utils;

import com.galvivo.weather.network.exception.NetworkNotConnectedException;
import com.galvivo.weather.widget.NetworkErrorView;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class ErrorHandler {

    public static void handleError(NetworkErrorView networkErrorView, Throwable throwable) {
        dispatchError(networkErrorView, throwable, true);
    }

    /**
     * Nothing happens when clickEnable is false or the view is null. Otherwise connectivity
     * failures, meaning no network, a refused connection or a socket timeout, show the network
     * error state, and every other throwable shows the data error state.
     */
    public static void dispatchError(NetworkErrorView networkErrorView, Throwable throwable, boolean clickEnable) {
        if (clickEnable) {
            if (networkErrorView != null) {
                if (throwable instanceof NetworkNotConnectedException
                        || throwable instanceof ConnectException
                        || throwable instanceof SocketTimeoutException) {
                    networkErrorView.onNetworkError(throwable);
                } else {
                    networkErrorView.onDataError(throwable);
                }
            }
        }
    }

}
