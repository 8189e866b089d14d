package tv.yixia.component.third.image;

import okhttp3.OkHttpClient;

public class ImageHttpClientFactory {

    /**
     * Creates the OkHttp client used for image requests, keeping the platform's
     * certificate and host name checks.
     *
     * @return the client
     */
    public static OkHttpClient createClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.retryOnConnectionFailure(true);

            // Wrap every failure raised by the chain in an IOException.
            builder.addInterceptor(new ExceptionWrappingInterceptor());

            return builder.build();

        } catch (Exception e) {
            // Checked failures from building the client become unchecked, so callers need no try
            // block.
            throw new RuntimeException(e);
        }

    }
}
