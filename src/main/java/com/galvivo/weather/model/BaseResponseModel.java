package com.galvivo.weather.model;

/**
 * The envelope of every JSON reply: code 0 means success, any other code is an error whose text is
 * message. jsonStr holds the raw reply (set by GsonResponseConverter) and is never serialized.
 */
public class BaseResponseModel {

    public int code;
    public String message;

    public transient String jsonStr;

    public boolean isSuccess() {
        return code == 0;
    }
}
