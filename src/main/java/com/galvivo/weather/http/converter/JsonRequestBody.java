package com.galvivo.weather.http.converter;

import java.io.IOException;

import okhttp3.a0;
import okhttp3.v;

import okio.ByteString;

/**
 * content must be set before contentLength() or writeTo() runs. timestamp is fixed when the body
 * object is created.
 */
public class JsonRequestBody extends a0 {

    private static final v MEDIA_TYPE = v.d("application/json; charset=UTF-8");
    public ByteString content;
    public String jsonText;
    public long timestamp = System.currentTimeMillis();
    public String url;
    public Object body;
    public boolean debug;

    @Override public long contentLength() throws IOException {
        return content.size();
    }

    @Override public v contentType() {
        return MEDIA_TYPE;
    }

    @Override public void writeTo(okio.d_2 sink) throws IOException {
        sink.z(content);
    }
}
