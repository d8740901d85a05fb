/*
 * Gson adapter that reads a Short from a number or string token, and returns null instead of
 * failing for JSON null, empty text or unparsable text.
 */
package com.galvivo.weather.network.typeadapter;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ShortTypeAdapter extends TypeAdapter<Short> {

    @Override
    public Short read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        String value = in.nextString();
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            // Out-of-range or fractional text yields null: "40000" exceeds 32767 and "3.5" is not
            // an integer literal, so both throw NumberFormatException.
            return Short.parseShort(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, Short value) throws IOException {
        out.value(value);
    }
}
