package app.http.client;

/**
 * A response body that could not be read or parsed.
 */
public class BodyException extends Exception {

    public BodyException(String message) {
        super(message);
    }

    public BodyException(String message, Throwable cause) {
        super(message, cause);
    }
}
