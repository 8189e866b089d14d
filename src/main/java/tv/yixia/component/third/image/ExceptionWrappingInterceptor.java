/*
 * OkHttp interceptor that lets IOExceptions pass unchanged and wraps any other Throwable from the
 * rest of the chain, including Errors, in an IOException.
 */
package tv.yixia.component.third.image;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public class ExceptionWrappingInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (Throwable e) {
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException(e);
        }
    }
}
