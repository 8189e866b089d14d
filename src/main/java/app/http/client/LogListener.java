package app.http.client;

public interface LogListener {
    void logInfo(String action, String td, String msg);
    void logRequest(String action, long startTs, String method, int code, String formatUrl, String reqId, String ip);
    void logResponse(String header, String method, int code, String formatUrl, String reqId);
    void flush();
    void logEvent(String event);
}
