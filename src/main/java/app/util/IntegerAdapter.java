/*
 * Reads Integer values leniently: true becomes 1, false and null become 0, and strings are parsed,
 * falling back to 0.
 */
package app.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class IntegerAdapter extends TypeAdapter<Integer> {
    IntegerAdapter() {
    }

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        if (value == null) {
            // A null Integer is written as 0, so it reads back as 0 rather than null.
            out.value(0L);
        } else {
            out.value(value);
        }
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        JsonToken jsonToken = in.peek();
        switch (jsonToken) {
            case BOOLEAN:
                if (in.nextBoolean()) {
                    return 1;
                }
                return 0;
            case NULL:
                in.nextNull();
                return 0;
            case NUMBER:
                // nextInt throws for a number that is not an int, e.g. 3.5 or 3000000000.
                return in.nextInt();
            case STRING:
                String str = in.nextString();
                int result = 0;
                try {
                    // An unparseable string such as "12abc" or "" leaves result at 0.
                    result = Integer.parseInt(str);
                } catch (NumberFormatException e) {
                }
                return result;
            default:
                throw new IllegalStateException("Expected Integer but was " + jsonToken);
        }
    }
}
