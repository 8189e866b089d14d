package app.util;

import android.text.TextUtils;

import b.c.a.J;
import b.c.a.d.b_2;
import b.c.a.d.c_2;
import b.c.a.d.d_2;

import java.io.IOException;

/**
 * Lenient Boolean adapter: accepts booleans, numbers and "1"/"0" strings; null reads as false.
 */
final class BooleanAdapter extends J<Boolean> {
    /**
     * Reads are lenient, but a null Boolean is still written as a JSON null.
     */
    BooleanAdapter() {
    }

    @Override
    public void a(d_2 jsonWriter, Boolean value) throws IOException {
        if (value == null) {
            jsonWriter.r();
        } else {
            jsonWriter.a(value);
        }
    }

    @Override
    public Boolean a(b_2 reader) {
        c_2 token = reader.A();
        // Arrays, objects and any other token fall to the default branch and throw.
        switch (token) {
            case NULL: {
                reader.y();
                // A JSON null never yields a null Boolean here; it reads as false.
                return false;
            }
            case NUMBER: {
                // Any nonzero number reads as true, for example 2 or -1.
                return reader.v() != 0;
            }
            case BOOLEAN: {
                return reader.t();
            }
            case STRING: {
                String value = reader.z();
                if (TextUtils.equals("1", value)) {
                    return true;
                } else if (TextUtils.equals("0", value)) {
                    return false;
                } else {
                    // Other strings follow Boolean.parseBoolean: "TRUE" reads as true, while "yes"
                    // or "" read as false.
                    return Boolean.parseBoolean(value);
                }
            }
            default:
                throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + token);
        }
    }
}
