package app.http.client;

import app.dns.DnsUtils;

class LogRunnable implements Runnable {
    final RetryInterceptor owner;
    final long timestamp;
    final String data;
    final String url;
    final String method;
    final int statusCode;
    final String extra;

    LogRunnable(RetryInterceptor owner, String url, long timestamp, String method, int statusCode, String data, String extra) {
        this.owner = owner;
        this.url = url;
        this.timestamp = timestamp;
        this.method = method;
        this.statusCode = statusCode;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public void run() {
        String ip = DnsUtils.resolveIp(url);
        LogDispatcher.getInstance().logRequest(url, timestamp, method, statusCode, data, extra, ip);
    }
}
