package com.galvivo.weather.network.exception;

/**
 * Carries a reply whose envelope reports a failure (isSuccess() false) to
 * RespCodeException.throwException. Generic, so it is a holder rather than a Throwable.
 */
public class ResponseErrorException<T> {

    public final T response;

    public ResponseErrorException(T response) {
        this.response = response;
    }
}
