/*
 * Stores and loads byte arrays as files in an http_cache folder under the app cache dir, each
 * named by HashUtils.hash of its key; CacheInterceptor uses it behind MemoryCache.
 */
package app.http.client.cache.disk;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import app.io.IoUtils;
import app.util2.HashUtils;

/**
 * Cached response entries as files under the app's cache dir, one per key. An I/O failure
 * counts as a miss.
 */
public class DiskCache {

    private final File dir;

    public DiskCache(Context context) {
        this.dir = new File(context.getCacheDir(), "http_cache");
    }

    public byte[] get(String key) {
        File file = new File(dir, HashUtils.hash(key));
        if (!file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The file length caps the read, and a file that fails to open or read returns null
            // just like a missing one.
            return IoUtils.readBytes(in, (int) file.length());
        } catch (Exception e) {
            return null;
        } finally {
            IoUtils.close(in);
        }
    }

    public void put(String key, byte[] value) {
        FileOutputStream out = null;
        try {
            // The folder may not exist before the first put; any failure is swallowed, so the
            // entry just goes unstored.
            dir.mkdirs();
            out = new FileOutputStream(new File(dir, HashUtils.hash(key)));
            out.write(value);
        } catch (Exception ignore) {
        } finally {
            IoUtils.close(out);
        }
    }
}
