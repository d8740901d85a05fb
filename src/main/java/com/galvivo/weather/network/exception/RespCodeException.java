package com.galvivo.weather.network.exception;

import com.galvivo.weather.model.BaseResponseModel;

/**
 * A failed envelope: responseCode is the reply's code, getMessage() its message, which the
 * observers show to the user.
 */
public class RespCodeException extends Exception {

    public String responseCode;
    private String message;

    /**
     * Takes code and message from the failed reply that exception carries and returns this, for
     * Observable.error.
     */
    public RespCodeException throwException(ResponseErrorException exception) {
        Object response = exception.response;
        if (response instanceof BaseResponseModel) {
            responseCode = String.valueOf(((BaseResponseModel) response).code);
            message = ((BaseResponseModel) response).message;
        }
        return this;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
