package app.util;

import b.c.a.J;
import b.c.a.d.b_2;
import b.c.a.d.c_2;
import b.c.a.d.d_2;

import java.io.IOException;

final class IntegerAdapter extends J<Integer> {
    IntegerAdapter() {
    }

    @Override
    public void a(d_2 out, Integer value) throws IOException {
        if (value == null) {
            out.g(0L);
        } else {
            out.a(value);
        }
    }

    @Override
    public Integer a(b_2 in) {
        c_2 jsonToken = in.A();
        switch (jsonToken) {
            // true maps to 1 and false maps to 0.
            case BOOLEAN:
                if (in.t()) {
                    return 1;
                }
                return 0;
            case NULL:
                in.y();
                // A JSON null reads as 0, never as a null Integer.
                return 0;
            case NUMBER:
                return in.v();
            case STRING:
                String str = in.z();
                int result = 0;
                // Unparsable strings such as "abc", "1.5", "" or "3000000000" silently give 0.
                try {
                    result = Integer.parseInt(str);
                } catch (NumberFormatException e) {
                }
                return result;
            default:
                throw new IllegalStateException("Expected Integer but was " + jsonToken);
        }
    }
}
