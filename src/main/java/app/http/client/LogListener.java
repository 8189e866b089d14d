/*
 * Receives request, response, info and event log records plus a flush signal from LogDispatcher;
 * SdkClient.Builder supplies the implementation.
 */
package app.http.client;

public interface LogListener {
    void logInfo(String errorInfo, String url, String token);
    void logRequest(String url, long totalTime, String token, int retryCount, String responseBody, String errorInfo, String ip);
    void logResponse(String url, String host, int errorCode, String responseBody, String errorInfo);
    void flush();
    void logEvent(String event);
}
