/*
 * Defines an unchecked exception that carries only a message.
 */
package tv.yixia.tube.async.error;

public class AsyncRuntimeException extends RuntimeException {
    public AsyncRuntimeException(String message) {
        super(message);
    }
}
