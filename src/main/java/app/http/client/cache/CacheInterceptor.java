/*
 * Serves a stored copy of a keyed response when the network call throws, and refreshes that copy
 * from each successful keyed response. The key comes from the RequestWrapper in the request's tag;
 * a missing tag, another tag type or an empty key skips caching altogether. The fallback looks in
 * MemoryCache first and DiskCache second and builds a 200 reply from the entry, while a success
 * writes the same entry bytes to both stores.
 */
package app.http.client.cache;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Arrays;

import app.http.client.RequestWrapper;
import app.http.client.cache.disk.DiskCache;
import app.http.client.cache.memory.MemoryCache;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

/**
 * A request whose RequestWrapper carries a cache key keeps its last successful body under that
 * key, in memory and on disk, and gets it back when the network fails. Other requests pass
 * through. Entries are the content type, a newline, then the body bytes.
 */
public class CacheInterceptor implements Interceptor {

    private final MemoryCache memoryCache;
    private final DiskCache diskCache;

    public CacheInterceptor(MemoryCache memoryCache, DiskCache diskCache) {
        this.memoryCache = memoryCache;
        this.diskCache = diskCache;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Object tag = request.tag();
        String key = tag instanceof RequestWrapper ? ((RequestWrapper) tag).getCacheKey() : null;
        if (TextUtils.isEmpty(key)) {
            return chain.proceed(request);
        }
        Response response;
        try {
            // Only an IOException from the rest of the chain leads to the fallback; any other
            // exception passes through untouched.
            response = chain.proceed(request);
        } catch (IOException e) {
            byte[] entry = memoryCache.get(key);
            if (entry == null) {
                entry = diskCache.get(key);
            }
            if (entry == null) {
                throw e;
            }
            // Entries written below always hold the newline, so split ends the content type text
            // and the bytes after it are the body.
            int split = indexOf(entry, (byte) '\n');
            MediaType type = MediaType.parse(new String(entry, 0, split, "UTF-8"));
            ResponseBody body = ResponseBody.create(type, Arrays.copyOfRange(entry, split + 1, entry.length));
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK").body(body).build();
        }
        // Error codes and bodiless responses are returned as they are and leave any stored entry
        // unchanged.
        if (!response.isSuccessful() || response.body() == null) {
            return response;
        }
        MediaType type = response.body().contentType();
        // bytes() reads the whole body and uses it up, which is why the response goes back with a
        // new body built from the same bytes.
        byte[] bytes = response.body().bytes();
        // A null content type is stored as an empty first line.
        byte[] head = ((type == null ? "" : type.toString()) + "\n").getBytes("UTF-8");
        byte[] entry = Arrays.copyOf(head, head.length + bytes.length);
        System.arraycopy(bytes, 0, entry, head.length, bytes.length);
        memoryCache.put(key, entry);
        diskCache.put(key, entry);
        return response.newBuilder().body(ResponseBody.create(type, bytes)).build();
    }

    private static int indexOf(byte[] bytes, byte b) {
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == b) {
                return i;
            }
        }
        return bytes.length;
    }
}
