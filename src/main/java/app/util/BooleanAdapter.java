/*
 * Reads a Boolean by peeking at the next token and consuming exactly that one value. Writes pass a
 * Boolean through unchanged and write a null value as JSON null.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Lenient Boolean adapter: accepts booleans, numbers and "1"/"0" strings; null reads as false.
 */
final class BooleanAdapter extends TypeAdapter<Boolean> {
    BooleanAdapter() {
    }

    @Override
    public void write(JsonWriter jsonWriter, Boolean value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(value);
        }
    }

    @Override
    public Boolean read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case NULL: {
                reader.nextNull();
                return false;
            }
            case NUMBER: {
                // Any nonzero integer is true, e.g. 2 reads as true. Gson's nextInt throws for a
                // non-integer such as 1.5.
                return reader.nextInt() != 0;
            }
            case BOOLEAN: {
                return reader.nextBoolean();
            }
            case STRING: {
                String value = reader.nextString();
                if (TextUtils.equals("1", value)) {
                    return true;
                } else if (TextUtils.equals("0", value)) {
                    return false;
                } else {
                    // Other strings use Boolean.parseBoolean, which ignores case: "TRUE" reads as
                    // true, while "yes" or "" read as false.
                    return Boolean.parseBoolean(value);
                }
            }
            default:
                // Reached for objects, arrays and names.
                throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + token);
        }
    }
}
