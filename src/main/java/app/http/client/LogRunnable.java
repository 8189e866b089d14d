/*
 * Captures one request's log fields so that, when run, it resolves the URL's IP and passes
 * everything to LogDispatcher.logRequest.
 */
package app.http.client;

import app.dns.DnsUtils;

class LogRunnable implements Runnable {
    final RetryInterceptor owner;
    final long totalTime;
    final String responseBody;
    final String url;
    final String token;
    final int retryCount;
    final String errorInfo;

    LogRunnable(RetryInterceptor owner, String url, long totalTime, String token, int retryCount, String responseBody, String errorInfo) {
        this.owner = owner;
        this.url = url;
        this.totalTime = totalTime;
        this.token = token;
        this.retryCount = retryCount;
        this.responseBody = responseBody;
        this.errorInfo = errorInfo;
    }

    @Override
    public void run() {
        // The lookup happens when run executes, not at construction, so its delay falls on
        // whichever thread runs this.
        String ip = DnsUtils.resolveIp(url);
        LogDispatcher.getInstance().logRequest(url, totalTime, token, retryCount, responseBody, errorInfo, ip);
    }
}
