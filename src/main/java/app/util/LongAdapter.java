package app.util;

import b.c.a.J;
import b.c.a.d.b_2;
import b.c.a.d.c_2;
import b.c.a.d.d_2;

import java.io.IOException;

final class LongAdapter extends J<Long> {
    LongAdapter() {
    }

    @Override
    public void a(d_2 out, Long value) throws IOException {
        if (value == null) {
            out.g(0L);
        } else {
            out.a(value);
        }
    }

    @Override
    public Long a(b_2 in) {
        c_2 jsonToken = in.A();
        switch (jsonToken) {
            // true maps to 1 and false maps to 0.
            case BOOLEAN:
                if (in.t()) {
                    return 1l;
                }
                return 0l;
            case NULL:
                in.y();
                // A JSON null reads as 0, never as a null Long.
                return 0l;
            case NUMBER:
                return in.w();
            case STRING:
                String str = in.z();
                long result = 0l;
                // Unparsable strings such as "abc" or "9223372036854775808" silently give 0.
                try {
                    result = Long.parseLong(str);
                } catch (NumberFormatException e) {
                }
                return result;
            default:
                throw new IllegalStateException("Expected Long but was " + jsonToken);
        }
    }
}
