package com.galvivo.weather.http.converter;

import okhttp3.c0;
import okhttp3.v;

/**
 * 对返回的body再次封装, 以加入其他action
 */
public class ResponseWrapper extends c0 {
    private c0 delegate;
    public boolean primary;
    public Object tag;
    public long startTime;
    public boolean gzipped;
    public boolean encrypted;
    public String key;
    public String params;
    public String url;
    public String requestPath;

    /**
     * delegate may be null. In that case the length is 0 and the type and source are null.
     * GsonResponseConverter reads the public fields.
     */
    public ResponseWrapper(c0 delegate) {
        this.delegate = delegate;
    }

    @Override public long contentLength() {
        return delegate != null ? delegate.contentLength() : 0;
    }

    @Override public v contentType() {
        return delegate != null ? delegate.contentType() : null;
    }

    @Override public okio.e_2 source() {
        return delegate != null ? delegate.source() : null;
    }
}
