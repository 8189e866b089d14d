/*
 * Debug interceptor that logs each request URL and, in no-encrypt mode, marks the request with a
 * "NoEncrypt: 1" header. The client factory adds it only when tracing or no-encrypt mode is on.
 */
package tv.yixia.tube.api;

import app.log.Log2;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

class NoEncryptInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();

        // The rebuilt request keeps the same URL and differs only by the added header, which
        // replaces any existing "NoEncrypt" value.
        if (DebugFlags.noEncryptMode) {
            final Request.Builder builder = request.newBuilder();
            builder.url(url);
            builder.header("NoEncrypt", "1");
            request = builder.build();
        }
        Log2.debugLong("NetModuleTag", "request url: " + request.url());
        return chain.proceed(request);
    }
}
