package app.dns;

import android.text.TextUtils;

/**
 * Equality and hash use only the host, so pointers that differ only in lastUsed or isIp count as
 * duplicates in sets and maps.
 */
public class DnsPointer {

    private String host;
    private long lastUsed;
    private boolean isIp;

    public DnsPointer(String host) {
        this.host = host;
        // Computed once. The host has no setter, so this stays accurate.
        this.isIp = DnsUtils.isIp(host);
    }

    public String getHost() {
        return host;
    }

    public long getLastUsed() {
        return lastUsed;
    }

    public boolean isIp() {
        return isIp;
    }

    /** 更新最后一次使用时间 */
    public synchronized void updateLastUsed() {
        // Wall-clock milliseconds; stays 0 until the first call.
        lastUsed = System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DnsPointer dnsPointer = (DnsPointer) o;
        return TextUtils.equals(host, dnsPointer.host);
    }

    @Override
    public int hashCode() {
        return host != null ? host.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "DNSPointer{" + "host='" + host + '\'' + ", hot=" + lastUsed + ", isIp=" + isIp + '}';
    }
}
