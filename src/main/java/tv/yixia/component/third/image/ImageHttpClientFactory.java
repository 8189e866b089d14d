package tv.yixia.component.third.image;

import c.E;

public class ImageHttpClientFactory {

    /**
     * Creates the OkHttp client used for image requests, keeping the platform's
     * certificate and host name checks.
     *
     * @return the client
     */
    public static E createClient() {
        try {
            E.Builder builder = new E.Builder();

            builder.c(true);

            // Wrap every failure raised by the chain in an IOException.
            builder.a(new ExceptionWrappingInterceptor());

            return builder.a();

        } catch (Exception e) {
            // Checked failures from building the client become unchecked, so callers need no try
            // block.
            throw new RuntimeException(e);
        }

    }
}
