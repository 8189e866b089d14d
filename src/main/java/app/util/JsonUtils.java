/*
 * Lazily builds one Gson shared by every caller, using double-checked locking on a volatile field.
 * The Gson uses a fixed date pattern, serializes only fields annotated with @Expose, and applies
 * the lenient adapters to both primitive and boxed boolean, int and long.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;

/**
 * Holds the shared JSON converter with lenient primitive adapters.
 */
public final class JsonUtils {
    private static volatile Gson gson;

    public static Gson getGson() {
        // The first check skips locking once the Gson is built. Because the field is volatile, a
        // thread that sees it non-null also sees a fully built instance.
        if (gson == null) {
            synchronized (JsonUtils.class) {
                if (gson == null) {
                    gson = buildGson();
                }
            }
        }
        return gson;
    }

    private static Gson buildGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        // Fields without @Expose are skipped both when reading and when writing.
        builder.excludeFieldsWithoutExposeAnnotation();
        builder.registerTypeAdapter(Boolean.TYPE, booleanAdapter);
        builder.registerTypeAdapter(Boolean.class, booleanAdapter);
        builder.registerTypeAdapter(Integer.TYPE, integerAdapter);
        builder.registerTypeAdapter(Integer.class, integerAdapter);
        builder.registerTypeAdapter(Long.TYPE, longAdapter);
        builder.registerTypeAdapter(Long.class, longAdapter);
        return builder.create();
    }

    /**
     * These are set during class initialization, which finishes before any getGson call runs, so
     * buildGson never sees them null.
     */
    private static final TypeAdapter<Boolean> booleanAdapter = new BooleanAdapter();
    private static final TypeAdapter<Integer> integerAdapter = new IntegerAdapter();
    private static final TypeAdapter<Long> longAdapter = new LongAdapter();
}
