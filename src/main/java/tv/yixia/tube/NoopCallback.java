/*
 * Receives the HTTP client's request, response, event and info logs, plus flush, and discards all
 * of them, so network logging produces no output. TubeApplication installs it as the client's log
 * listener.
 */
package tv.yixia.tube;

import app.http.client.LogListener;

class NoopCallback implements LogListener {

    final TubeApplication application;

    NoopCallback(TubeApplication application) {
        this.application = application;
    }

    @Override
    public void logRequest(String url, long totalTime, String token, int retryCount, String responseBody, String errorInfo, String ip) {
        //do nothing
    }

    @Override
    public void logResponse(String url, String host, int errorCode, String responseBody, String errorInfo) {
        //do nothing
    }

    @Override
    public void logEvent(String event) {
        //do nothing
    }

    @Override
    public void logInfo(String errorInfo, String url, String token) {
        //do nothing
    }

    @Override
    public void flush() {
        //do nothing
    }
}
