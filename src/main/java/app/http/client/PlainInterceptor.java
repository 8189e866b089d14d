package app.http.client;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The only interceptor of the plain client: no signature, no encryption, no retry.
 */
public class PlainInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
