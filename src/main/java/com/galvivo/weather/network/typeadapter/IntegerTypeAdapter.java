/*
 * Gson adapter that reads an Integer from a JSON number or string, accepting whole-valued decimals
 * and returning null instead of an error for null, empty, fractional, out-of-range or unparsable
 * input.
 */
package com.galvivo.weather.network.typeadapter;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class IntegerTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public Integer read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        // A numeric token gives its whole value, or null for 1.5 or for values outside int range.
        if (in.peek() == JsonToken.NUMBER) {
            String number = in.nextString();
            try {
                double asDouble = Double.parseDouble(number);
                // For example, 2.0 parses to 2.0 and casts to 2, which compares equal, so the
                // result is 2.
                int result = (int) asDouble;
                return result == asDouble ? Integer.valueOf(result) : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        // A quoted value must be a plain integer: "12" gives 12, but "12.0" fails parseInt and
        // gives null, unlike the unquoted number 12.0.
        String value = in.nextString();
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        out.value(value);
    }
}
