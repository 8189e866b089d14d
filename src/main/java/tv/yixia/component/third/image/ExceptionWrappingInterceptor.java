package tv.yixia.component.third.image;

import c.B;
import c.L;

import java.io.IOException;

public class ExceptionWrappingInterceptor implements B {

    @Override
    public L a(B.Chain chain) throws IOException {
        try {
            // IOException passes through unchanged; any other Throwable, including an Error, is
            // wrapped in an IOException.
            return chain.a(chain.k());
        } catch (Throwable e) {
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException(e);
        }
    }
}
