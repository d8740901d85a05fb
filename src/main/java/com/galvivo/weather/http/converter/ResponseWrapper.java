/*
 * Response body that forwards length, type and content to a wrapped body and carries metadata
 * about the request. GsonResponseConverter reads these fields to decrypt, gunzip, log and time the
 * response.
 */
package com.galvivo.weather.http.converter;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * 对返回的body再次封装, 以加入其他action
 */
public class ResponseWrapper extends ResponseBody {
    /**
     * May be null; each override then returns a length of 0, a null content type or a null source.
     */
    private ResponseBody delegate;
    public boolean primary;
    public Object tag;
    public long startTime;
    public boolean gzipped;
    public boolean encrypted;
    public String key;
    public String params;
    public String url;
    public String requestPath;

    public ResponseWrapper(ResponseBody delegate) {
        this.delegate = delegate;
    }

    @Override public long contentLength() {
        return delegate != null ? delegate.contentLength() : 0;
    }

    @Override public MediaType contentType() {
        return delegate != null ? delegate.contentType() : null;
    }

    @Override public okio.BufferedSource source() {
        return delegate != null ? delegate.source() : null;
    }
}
