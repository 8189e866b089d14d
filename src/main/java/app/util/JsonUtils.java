package app.util;

import b.c.a.J;
import b.c.a.q;
import b.c.a.r;

/**
 * Holds the shared JSON converter with lenient primitive adapters.
 */
public final class JsonUtils {
    private static q gson;

    /**
     * The converter is built on first call and the same instance is returned afterwards.
     */
    public static q getGson() {
        if (gson == null) {
            synchronized (JsonUtils.class) {
                if (gson == null) {
                    gson = buildGson();
                }
            }
        }
        return gson;
    }

    private static q buildGson() {
        r qb = new r();
        qb.a("yyyy-MM-dd hh:mm:ss");
        qb.b();
        // Each adapter is paired with both the primitive and the boxed class.
        qb.a(Boolean.TYPE, booleanAdapter);
        qb.a(Boolean.class, booleanAdapter);
        qb.a(Integer.TYPE, integerAdapter);
        qb.a(Integer.class, integerAdapter);
        qb.a(Long.TYPE, longAdapter);
        qb.a(Long.class, longAdapter);
        return qb.a();
    }

    /**
     * These are set during class initialisation, which finishes before any getGson call can reach
     * buildGson.
     */
    private static final J<Boolean> booleanAdapter = new BooleanAdapter();
    private static final J<Integer> integerAdapter = new IntegerAdapter();
    private static final J<Long> longAdapter = new LongAdapter();
}
