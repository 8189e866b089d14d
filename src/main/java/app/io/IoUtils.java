/*
 * Stream helpers that close without throwing and read a stream into a byte array up to a limit.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class IoUtils {

    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            close(closeable);
        }
    }

    public static void close(Closeable closeable) {
        // Null is skipped and any close failure is ignored.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Reads until the end of the stream or max bytes, whichever comes first.
     */
    public static byte[] readBytes(InputStream in, int max) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Example: max 10000 reads at most 4096, 4096, then 1808 bytes; max 0 returns an empty
        // array without reading.
        byte[] buffer = new byte[Math.min(max, 4096)];
        int n;
        while (out.size() < max && (n = in.read(buffer, 0, Math.min(buffer.length, max - out.size()))) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
