/*
 * Turns text into a fixed-length MD5 hex string, encoding it as UTF-8 first.
 */
package app.util2;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public final class HashUtils {

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits.
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes the signed byte 0 to 255, so byte -1 prints as two
                // digits, ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
