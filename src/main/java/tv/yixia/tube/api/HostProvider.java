/*
 * Keeps a process-wide map from host name to DNS records for RetryInterceptor to look up through
 * NetConfigImpl.getRecords. The singleton is created lazily by its holder class, and its
 * constructor seeds the map from the primary host. The static host methods read a system property
 * with a fixed fallback.
 */
package tv.yixia.tube.api;

import android.text.TextUtils;

import app.dns.DnsPointer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HostProvider {
    /**
     * Static and synchronized, so lookups from OkHttp threads and writes from loadHosts can run
     * concurrently.
     */
    private static Map<String, List<DnsPointer>> hostCache = Collections.synchronizedMap(new HashMap<String, List<DnsPointer>>());

    private static class Single {
        static HostProvider instance = new HostProvider();
    }

    public static HostProvider getInstance() {
        return Single.instance;
    }

    public List<DnsPointer> getHosts(String hostName) {
        if (!TextUtils.isEmpty(hostName)) {
            return hostCache.get(hostName);
        }
        return null;
    }

    // Keyed by the host alone, as RetryInterceptor looks records up by URL.getHost().
    public void loadHosts() {
        String host = getPrimaryHost().split(":")[0];
        putHosts(host, "https://" + host);
    }

    private HostProvider() {
        loadHosts();
    }

    // ipStr holds one or more addresses separated by ';'
    private void putHosts(String hostName, String ipStr) {
        if (TextUtils.isEmpty(ipStr)) {
            return;
        }
        // Empty pieces are skipped; for "x;;y" two records are made, one for "x" and one for "y".
        String[] ipStrs = ipStr.split(";");
        List<DnsPointer> ips = new ArrayList<>();
        for (int i = 0; i < ipStrs.length; i++) {
            if (TextUtils.isEmpty(ipStrs[i])) {
                continue;
            }
            ips.add(new DnsPointer(ipStrs[i]));
        }

        // A string that yields no addresses leaves any existing entry for that host unchanged
        // instead of storing an empty list.
        if (!ips.isEmpty()) {
            hostCache.put(hostName, ips);
        }
    }

    // The system property "tube.api.host" (host:port) points both hosts at another server.
    public static String getPrimaryHost() {
        // Both getters read the same property, so when it is set, the primary and backup hosts are
        // the same server.
        return System.getProperty("tube.api.host", "203.0.113.1:9234");
    }

    public static String getBackupHost() {
        return System.getProperty("tube.api.host", "203.0.113.2:9234");
    }
}
