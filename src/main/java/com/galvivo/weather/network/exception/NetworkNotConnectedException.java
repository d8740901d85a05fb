package com.galvivo.weather.network.exception;

import java.io.IOException;

/**
 * Thrown by NetworkInterceptor before sending when the device has no connection. arg carries the
 * request model of the call that could not be sent.
 */
public class NetworkNotConnectedException extends IOException {

    public Object arg;

    public NetworkNotConnectedException() {
        super("network not connected");
    }
}
