package tv.yixia.tube.api;

import app.http.client.DecryptInterceptor;
import app.http.client.EncryptInterceptor;
import app.http.client.ExceptionWrapInterceptor;
import app.http.client.PlainInterceptor;
import app.http.client.RetryInterceptor;
import app.http.client.cache.CacheInterceptor;
import app.http.client.cache.disk.DiskCache;
import app.http.client.cache.memory.MemoryCache;
import c.E;
import c.P;
import c.n;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tv.yixia.tube.async.AppContext;

public class HttpClientFactory {
    public static E createClient(int target) {
        int timeout = 10;
        if (target == 0) {
            timeout = 12;
        } else if (target == 1) {
            timeout = 40;
        }
        E.Builder builder = new E.Builder();
        builder.a(true);
        builder.b(true);
        builder.a((long) timeout, TimeUnit.SECONDS);
        builder.c(true);
        builder.b((long) timeout, TimeUnit.SECONDS);

        builder.a(new ExceptionWrapInterceptor());
        if (DebugFlags.traceEnabled || DebugFlags.noEncryptMode) {
            builder.a(new NoEncryptInterceptor());
        }
        switch (target) {
            case 2:
                builder.a(new PlainInterceptor());
                break;
            case 0:
                builder.a(new SignInterceptor(true));
                builder.a(new EncryptInterceptor());
                builder.a(new RetryInterceptor(true));
                builder.a(new DecryptInterceptor());
                try {
                    n.Builder specBuilder = new n.Builder(n.d);
                    specBuilder.a(P.TLS_1_1, P.TLS_1_2, P.TLS_1_3);
                    n cs = specBuilder.a();

                    List<n> connectionSpecs = new ArrayList<>();
                    connectionSpecs.add(cs);
                    connectionSpecs.add(n.e);
                    connectionSpecs.add(n.f);
                    builder.a(connectionSpecs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                builder.a(new SignInterceptor(false));
                builder.a(new RetryInterceptor(false));
                break;
        }
        if (target == 1 || target == 0) {
            builder.a(new CacheInterceptor(new MemoryCache(), new DiskCache(AppContext.getContext())));
        }
        return builder.a();
    }
}
