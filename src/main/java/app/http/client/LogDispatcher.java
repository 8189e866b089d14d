/*
 * Holds one process-wide LogListener and forwards each logging call to it, dropping the call when
 * no listener is set. SdkClient.start installs the listener; before that, or after null is set,
 * every method does nothing.
 */
package app.http.client;

public class LogDispatcher implements LogListener {
    private LogListener listener;

    /**
     * The holder class is initialized on the first getInstance call, so the single instance is
     * created once, on first use, by class initialization.
     */
    private static class SingleHolder {
        static LogDispatcher instance = new LogDispatcher();
    }

    public static LogDispatcher getInstance() {
        return SingleHolder.instance;
    }

    public void setListener(LogListener listener) {
        this.listener = listener;
    }

    private LogDispatcher() {

    }

    @Override
    public void logInfo(String errorInfo, String url, String token) {
        if (this.listener != null) {
            this.listener.logInfo(errorInfo, url, token);
        }
    }

    /**
     * LogRunnable calls this with the IP it resolved from the URL just before.
     */
    @Override
    public void logRequest(String url, long totalTime, String token, int retryCount, String responseBody, String errorInfo, String ip) {
        if (this.listener != null) {
            this.listener.logRequest(url, totalTime, token, retryCount, responseBody, errorInfo, ip);
        }
    }

    @Override
    public void logResponse(String url, String host, int errorCode, String responseBody, String errorInfo) {
        if (this.listener != null) {
            this.listener.logResponse(url, host, errorCode, responseBody, errorInfo);
        }
    }

    @Override
    public void flush() {
        if (this.listener != null) {
            this.listener.flush();
        }
    }

    @Override
    public void logEvent(String event) {
        if (this.listener != null) {
            this.listener.logEvent(event);
        }
    }
}
