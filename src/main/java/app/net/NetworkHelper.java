/*
 * Classifies the current connection into a small NetworkStatus enum, reusing ConnectivityUtils for
 * the active network and its string code. getNetworkStatus reports OFF or WIFI from that lookup
 * and otherwise reads the telephony radio type; isConnected is true for any status except OFF.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkHelper {
    public static NetworkInfo getNetworkInfo(Context context) {
        return ConnectivityUtils.queryActiveNetworkInfo(context);
    }

    public static String getNetworkTypeName(Context context) {
        return ConnectivityUtils.queryNetworkTypeCode(context);
    }

    public static NetworkStatus getNetworkStatus(Context context) {
        NetworkInfo networkInfo = getNetworkInfo(context);
        if (networkInfo == null) {
            return NetworkStatus.OFF;
        }

        // Any active network other than Wi-Fi falls through to the telephony check, including
        // non-mobile networks.
        if (ConnectivityManager.TYPE_WIFI == networkInfo.getType())
            return NetworkStatus.WIFI;

        // Unlike ConnectivityUtils, this lookup has no try block, so an exception from the
        // telephony service reaches the caller.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only GPRS, EDGE and CDMA count as 2G; IDEN and every other value, including unknown,
        // fall through to MOBILE_3G.
        switch (tm.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return NetworkStatus.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_IDEN:
            default:
                break;
        }
        return NetworkStatus.MOBILE_3G;
    }

    public static boolean isConnected(Context context) {
        NetworkStatus status = getNetworkStatus(context);
        return status != NetworkStatus.OFF;
    }

    /**
     * getNetworkStatus returns OFF, WIFI, MOBILE_2G or MOBILE_3G, never OTHER.
     */
    public enum NetworkStatus {
        OFF,
        MOBILE_3G,
        MOBILE_2G,
        WIFI,
        OTHER
    }
}
