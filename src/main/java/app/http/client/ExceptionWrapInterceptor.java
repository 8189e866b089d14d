/*
 * Makes every failure further down the chain surface as an IOException, which is why intercept
 * needs no throws clause. IOExceptions are rethrown as they are; any other throwable, errors
 * included, is wrapped in a new IOException.
 */
package app.http.client;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public class ExceptionWrapInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) {
        try {
            return chain.proceed(chain.request());
        } catch (Throwable e) {
            if (e instanceof IOException) {
                throw sneakyThrow(e);
            } else {
                throw sneakyThrow(new IOException(e));
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
