package app.http.client;

import java.io.IOException;

/**
 * An HTTP 4xx or 5xx answer, or a permission failure, raised inside the interceptor chain.
 */
public class HttpStatusException extends IOException {

    public HttpStatusException(int code) {
        super("HTTP " + code);
    }

    public HttpStatusException(String message, Throwable cause) {
        super(message, cause);
    }
}
