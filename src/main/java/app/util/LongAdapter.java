/*
 * Reads Long values leniently: true becomes 1, false and null become 0, and strings are parsed,
 * falling back to 0.
 */
package app.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class LongAdapter extends TypeAdapter<Long> {
    LongAdapter() {
    }

    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        if (value == null) {
            // A null Long is written as 0, so it reads back as 0 rather than null.
            out.value(0L);
        } else {
            out.value(value);
        }
    }

    @Override
    public Long read(JsonReader in) throws IOException {
        JsonToken jsonToken = in.peek();
        switch (jsonToken) {
            case BOOLEAN:
                if (in.nextBoolean()) {
                    return 1l;
                }
                return 0l;
            case NULL:
                in.nextNull();
                return 0l;
            case NUMBER:
                // nextLong throws for a fractional number such as 2.5.
                return in.nextLong();
            case STRING:
                String str = in.nextString();
                long result = 0l;
                try {
                    // A numeric string such as "9999999999" parses fully, while "abc" leaves
                    // result at 0.
                    result = Long.parseLong(str);
                } catch (NumberFormatException e) {
                }
                return result;
            default:
                throw new IllegalStateException("Expected Long but was " + jsonToken);
        }
    }
}
