/*
 * OkHttp request body holding JSON that is already serialized, sent as UTF-8 application/json. It
 * also keeps the JSON text, the source object and a debug flag for code that inspects the request
 * later.
 */
package com.galvivo.weather.http.converter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.ByteString;

public class JsonRequestBody extends RequestBody {

    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public ByteString content;
    public String jsonText;
    /**
     * Set when the body object is created, which happens as the request is converted.
     */
    public long timestamp = System.currentTimeMillis();
    public String url;
    public Object body;
    public boolean debug;

    /**
     * content must be assigned before OkHttp asks for the length or writes the body. Because the
     * length is exact, the request is sent with a Content-Length header.
     */
    @Override public long contentLength() throws IOException {
        return content.size();
    }

    @Override public MediaType contentType() {
        return MEDIA_TYPE;
    }

    @Override public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content);
    }
}
