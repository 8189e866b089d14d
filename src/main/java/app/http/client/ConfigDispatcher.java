package app.http.client;

import android.content.Context;

import app.dns.DnsPointer;
import okhttp3.OkHttpClient;

import java.util.List;

/**
 * Shared entry point for configuration. Without a provider, isAllowed is true for every URL and
 * isBlocked is false. Context, records, client and token are then null, so callers must handle
 * null.
 */
public class ConfigDispatcher implements ConfigProvider {
    private ConfigProvider provider;

    private static class SingleHolder {
        static ConfigDispatcher instance = new ConfigDispatcher();
    }

    public static ConfigDispatcher getInstance() {
        return SingleHolder.instance;
    }

    public void setProvider(ConfigProvider provider) {
        this.provider = provider;
    }

    @Override
    public Context getContext() {
        return this.provider != null ? this.provider.getContext() : null;
    }

    private ConfigDispatcher() {

    }

    @Override
    public boolean isAllowed(String url) {
        return this.provider == null || this.provider.isAllowed(url);
    }

    @Override
    public boolean isBlocked(String url) {
        return this.provider != null && this.provider.isBlocked(url);
    }

    @Override
    public List<DnsPointer> getRecords(String host) {
        return this.provider != null ? this.provider.getRecords(host) : null;
    }

    @Override
    public OkHttpClient getClient(int mode) {
        return this.provider != null ? this.provider.getClient(mode) : null;
    }

    @Override
    public String getToken() {
        return this.provider != null ? this.provider.getToken() : null;
    }
}
