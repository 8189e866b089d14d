package app.http.client.cache.memory;

import android.util.LruCache;

/**
 * Cached response entries, least recently used dropped first, 1 MiB in all.
 */
public class MemoryCache {

    private final LruCache<String, byte[]> cache = new LruCache<String, byte[]>(1024 * 1024) {
        @Override
        protected int sizeOf(String key, byte[] value) {
            return value.length;
        }
    };

    public byte[] get(String key) {
        return cache.get(key);
    }

    public void put(String key, byte[] value) {
        cache.put(key, value);
    }
}
