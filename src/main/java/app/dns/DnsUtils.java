/*
 * Tests whether a host string looks like a dotted IPv4 address, and resolves a URL's host to an
 * address string through the system resolver.
 */
package app.dns;

import android.net.Uri;
import android.text.TextUtils;

import app.log.Log2;

import java.net.InetAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DnsUtils {

    /**
     * The first octet allows 1 to 255 with no leading zero, and the other three allow 0 to 255.
     */
    private static String IP_PATTERN = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])" + "(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]"
                + "\\d|25[0-5])){3}";

    public static boolean isIp(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // replace removes every occurrence of the scheme, not only the leading one.
        if (host.startsWith("http://")) {
            host = host.replace("http://", "");
        }
        if (host.startsWith("https://")) {
            host = host.replace("https://", "");
        }
        if (host.length() < 7 || host.length() > 15) {
            return false;
        }
        Pattern pattern = Pattern.compile(IP_PATTERN);
        Matcher matcher = pattern.matcher(host);
        return matcher.find();
    }

    public static String resolveIp(String url) {
        // Stays empty when parsing or resolving throws, so callers get "" rather than an
        // exception.
        String ip = "";
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            long start = System.currentTimeMillis();
            ip = InetAddress.getByName(host).getHostAddress();
            if (Log2.isEnabled()) {
                Log2.debugLong("parserServerIp", "url_ip = " + ip + "; " + (System.currentTimeMillis() - start) + "ms");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ip;
    }
}
