package app.util2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Text helpers: cache keys, number checks and null-safe display text.
 */
public class StringUtils {

    /**
     * Lower-case MD5 hex of the key: 32 characters a cache file may be named with.
     */
    public static String hashKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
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
