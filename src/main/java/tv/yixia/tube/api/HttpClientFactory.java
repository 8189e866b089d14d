/*
 * Builds an OkHttpClient for one of three targets: 0 signs, encrypts, retries and decrypts; 1
 * signs and retries; any other value adds only PlainInterceptor. OkHttp runs application
 * interceptors in the order they are added. A request therefore passes exception wrapping first,
 * then the optional debug interceptor, then the target's chain, and caching last, with responses
 * unwinding in reverse.
 */
package tv.yixia.tube.api;

import app.http.client.DecryptInterceptor;
import app.http.client.EncryptInterceptor;
import app.http.client.ExceptionWrapInterceptor;
import app.http.client.PlainInterceptor;
import app.http.client.RetryInterceptor;
import app.http.client.cache.CacheInterceptor;
import app.http.client.cache.disk.DiskCache;
import app.http.client.cache.memory.MemoryCache;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tv.yixia.tube.async.AppContext;

public class HttpClientFactory {
    public static OkHttpClient createClient(int target) {
        // The timeout is used for both connect and read: 12 s for target 0, 40 s for target 1, and
        // 10 s otherwise.
        int timeout = 10;
        if (target == 0) {
            timeout = 12;
        } else if (target == 1) {
            timeout = 40;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.followSslRedirects(true);
        builder.followRedirects(true);
        builder.connectTimeout(timeout, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        builder.readTimeout(timeout, TimeUnit.SECONDS);

        // Added first, so it wraps every later interceptor and the network call.
        builder.addInterceptor(new ExceptionWrapInterceptor());
        // Tracing alone also adds the interceptor; it then only logs URLs, because the header is
        // set only in no-encrypt mode.
        if (DebugFlags.traceEnabled || DebugFlags.noEncryptMode) {
            builder.addInterceptor(new NoEncryptInterceptor());
        }
        switch (target) {
            case 2:
                builder.addInterceptor(new PlainInterceptor());
                break;
            case 0:
                builder.addInterceptor(new SignInterceptor(true));
                builder.addInterceptor(new EncryptInterceptor());
                builder.addInterceptor(new RetryInterceptor(true));
                builder.addInterceptor(new DecryptInterceptor());
                try {
                    // OkHttp tries the specs in list order: TLS 1.1 to 1.3 first, then its
                    // compatible TLS set. CLEARTEXT is what lets this client also reach plain http
                    // URLs.
                    ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
                    specBuilder.tlsVersions(TlsVersion.TLS_1_1, TlsVersion.TLS_1_2, TlsVersion.TLS_1_3);
                    ConnectionSpec cs = specBuilder.build();

                    List<ConnectionSpec> connectionSpecs = new ArrayList<>();
                    connectionSpecs.add(cs);
                    connectionSpecs.add(ConnectionSpec.COMPATIBLE_TLS);
                    connectionSpecs.add(ConnectionSpec.CLEARTEXT);
                    builder.connectionSpecs(connectionSpecs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                builder.addInterceptor(new SignInterceptor(false));
                builder.addInterceptor(new RetryInterceptor(false));
                break;
        }
        // The cache interceptor comes after signing and encryption, so it sees the request as
        // rewritten by them; target 2 gets no cache.
        if (target == 1 || target == 0) {
            builder.addInterceptor(new CacheInterceptor(new MemoryCache(), new DiskCache(AppContext.getContext())));
        }
        return builder.build();
    }
}
