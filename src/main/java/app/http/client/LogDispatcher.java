package app.http.client;

/**
 * Forwards every call unchanged to the listener set by SdkClient.start. While none is set, each
 * call is silently dropped.
 */
public class LogDispatcher implements LogListener {
    private LogListener listener;

    /**
     * The holder class creates the instance once, on first getInstance, under the JVM's
     * class-initialisation lock.
     */
    private static class SingleHolder {
        static LogDispatcher instance = new LogDispatcher();
    }

    public static LogDispatcher getInstance() {
        return SingleHolder.instance;
    }

    /**
     * Passing null turns forwarding off again.
     */
    public void setListener(LogListener listener) {
        this.listener = listener;
    }

    private LogDispatcher() {

    }

    @Override
    public void logInfo(String action, String td, String msg) {
        if (this.listener != null) {
            this.listener.logInfo(action, td, msg);
        }
    }

    @Override
    public void logRequest(String action, long startTs, String method, int code, String formatUrl, String reqId, String ip) {
        if (this.listener != null) {
            this.listener.logRequest(action, startTs, method, code, formatUrl, reqId, ip);
        }
    }

    @Override
    public void logResponse(String header, String method, int code, String formatUrl, String reqId) {
        if (this.listener != null) {
            this.listener.logResponse(header, method, code, formatUrl, reqId);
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
