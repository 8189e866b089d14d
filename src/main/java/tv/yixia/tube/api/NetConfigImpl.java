/*
 * Implements the network library's ConfigProvider by delegating to this package: AppContext for
 * the context, HostProvider for DNS records and the token, and HttpClientCache for clients. Debug
 * no-encrypt mode turns isAllowed off for every URL.
 */
package tv.yixia.tube.api;

import android.content.Context;

import app.http.client.ConfigProvider;
import app.dns.DnsPointer;

import okhttp3.OkHttpClient;

import java.util.List;

import tv.yixia.tube.async.AppContext;

public class NetConfigImpl implements ConfigProvider {
    @Override
    public boolean isAllowed(String url) {
        // The URL is not consulted: every URL is allowed unless no-encrypt mode is on.
        return !DebugFlags.noEncryptMode;
    }

    @Override
    public Context getContext() {
        return AppContext.getContext();
    }

    @Override
    public List<DnsPointer> getRecords(String host) {
        return HostProvider.getInstance().getHosts(host);
    }

    @Override
    public OkHttpClient getClient(int mode) {
        return HttpClientCache.getInstance().getClient(mode);
    }

    @Override
    public String getToken() {
        // Returns the primary "host:port" string, so it changes with the "tube.api.host" property.
        return HostProvider.getPrimaryHost();
    }

    @Override
    public boolean isBlocked(String url) {
        return false;
    }
}
