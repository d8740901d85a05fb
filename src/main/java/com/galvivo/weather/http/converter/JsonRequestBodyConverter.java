/*
 * Serializes a request object with the Gson adapter for its declared type. It packs the UTF-8
 * bytes, the JSON text and the original object into a JsonRequestBody.
 */
package com.galvivo.weather.http.converter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.RequestBody;

import retrofit2.Converter;

final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private boolean debug;

    JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter, boolean debug) {
        this.gson = gson;
        this.adapter = adapter;
        this.debug = debug;
    }

    @Override public RequestBody convert(T value) throws IOException {
        JsonRequestBody body = new JsonRequestBody();

        // Building a JsonElement tree first lets one tree produce both the sent bytes and
        // jsonText.
        JsonElement json = adapter.toJsonTree(value);
        okio.Buffer buffer = new okio.Buffer();
        OutputStreamWriter osw = new OutputStreamWriter(buffer.outputStream(), UTF8);
        // newJsonWriter applies this Gson's writer settings to the sent bytes. jsonText comes from
        // JsonElement.toString, so the two can differ in escaping.
        JsonWriter writer = gson.newJsonWriter(osw);

        Streams.write(json, writer);
        // Closing the writer flushes the OutputStreamWriter into the buffer. Without it,
        // readByteString could miss bytes that are still buffered.
        writer.close();
        body.content = buffer.readByteString();
        body.jsonText = json.toString();
        body.body = value;
        // Carries the @JsonRequest flag that the factory found on the Retrofit method.
        body.debug = debug;
        return body;
    }
}
