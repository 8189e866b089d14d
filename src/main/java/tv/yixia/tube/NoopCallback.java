package tv.yixia.tube;

import app.http.client.LogListener;

/**
 * Log listener for the network client that discards every request, response, event and info log.
 * flush has nothing to write out.
 */
class NoopCallback implements LogListener {

    final TubeApplication application;

    NoopCallback(TubeApplication application) {
        this.application = application;
    }

    @Override
    public void logRequest(String logId, long bodySize, String url, int method, String headers, String body, String dump) {
        //do nothing
    }

    @Override
    public void logResponse(String logId, String message, int code, String body, String dump) {
        //do nothing
    }

    @Override
    public void logEvent(String info) {
        //do nothing
    }

    @Override
    public void logInfo(String tag, String message, String detail) {
        //do nothing
    }

    @Override
    public void flush() {
        //do nothing
    }
}
