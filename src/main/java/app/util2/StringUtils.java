package app.util2;

/**
 * Text helpers: cache keys, number checks and null-safe display text.
 */
public class StringUtils {

    /**
     * Lower-case MD5 hex of the key: 32 characters a cache file may be named with.
     */
    public static String hashKey(String key) {
        return HashUtils.hash(key);
    }

    /**
     * True when the text is one or more digits.
     */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("[0-9]+");
    }

    /**
     * The text to show: "" for null.
     */
    public static String formatText(String text) {
        return text == null ? "" : text;
    }
}
