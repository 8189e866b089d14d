/*
 * Defines the configuration source that ConfigDispatcher forwards to: URL allow and block checks,
 * DNS records per host, per-mode OkHttp clients, context and token.
 */
package app.http.client;

import android.content.Context;

import app.dns.DnsPointer;
import okhttp3.OkHttpClient;

import java.util.List;

public interface ConfigProvider {
    Context getContext();
    boolean isAllowed(String url);
    boolean isBlocked(String url);
    List<DnsPointer> getRecords(String host);
    OkHttpClient getClient(int mode);
    String getToken();
}
