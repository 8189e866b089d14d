/*
 * Unchecked HTTP failure carrying a status code, created only through Builder. build picks the
 * constructor by which of message and cause are set, then copies the builder's code field onto the
 * exception.
 */
package app.http.model;

@SuppressWarnings("unused")
public class HttpException extends RuntimeException implements RequestSpec {

    private int statusCode;
    private int code;

    private HttpException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    private HttpException(String message, Throwable cause, int statusCode) {
        super(message, cause);
        this.statusCode = statusCode;
    }

    private HttpException(Throwable cause, int statusCode) {
        super(cause);
        this.statusCode = statusCode;
    }

    public static class Builder {

        final int statusCode;
        String message;
        Throwable cause;
        int code;

        public Builder(int statusCode) {
            this.statusCode = statusCode;
        }

        public Builder withMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder withCause(Throwable cause) {
            this.cause = cause;
            return this;
        }

        public HttpException build() {
            HttpException exception;
            // With both set the given message is kept; with only a cause, Throwable makes the
            // message cause.toString(); with neither, new Builder(404).build() gives "Http request
            // failed with error code: 404".
            if (cause != null && message != null) {
                exception = new HttpException(message, cause, statusCode);
            } else if (cause != null) {
                exception = new HttpException(cause, statusCode);
            } else if (message != null) {
                exception = new HttpException(message, statusCode);
            } else {
                exception = new HttpException("Http request failed with error code: " + statusCode, statusCode);
            }

            exception.code = code;
            return exception;
        }
    }
}
