package app.util2;

import java.util.Collection;

public final class CollectionUtils {

    /**
     * Null counts as empty, since size() returns 0 for null.
     */
    public static boolean isEmpty(Collection<?> c) {
        return CollectionUtils.size(c) <= 0;
    }

    public static int size(Collection<?> c) {
        return (c != null) ? c.size() : 0;
    }
}
