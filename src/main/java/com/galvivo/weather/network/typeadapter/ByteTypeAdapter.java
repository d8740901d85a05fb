/*
 * Gson adapter that reads a Byte from a number or string token, and returns null instead of
 * failing for JSON null, empty text or unparsable text.
 */
package com.galvivo.weather.network.typeadapter;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ByteTypeAdapter extends TypeAdapter<Byte> {

    @Override
    public Byte read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        String value = in.nextString();
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            // Out-of-range or fractional text yields null: "200" exceeds 127 and "1.0" is not an
            // integer literal, so both throw NumberFormatException here.
            return Byte.parseByte(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, Byte value) throws IOException {
        out.value(value);
    }
}
