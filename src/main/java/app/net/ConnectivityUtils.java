/*
 * Reads the device's current network through ConnectivityManager and reports it as either a
 * NetworkInfo, a string type code or a boolean. queryActiveNetworkInfo is the base query;
 * queryNetworkTypeCode builds on it and, for mobile links, asks TelephonyManager for the radio
 * type and maps it to a numeric code. Failures from system services are swallowed, so callers see
 * null, "0", "-1" or false rather than exceptions.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class ConnectivityUtils {
    /**
     * 获取正在使用中的网络信息，没联网的情况下返回null
     *
     * @return 返回有效的NetworkInfo，否则返回null.
     */
    public static NetworkInfo queryActiveNetworkInfo(Context context) {
        // Any exception, including a null context or a missing service, makes the method return
        // null.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // A network that is reported active but not available is treated the same as having no
            // network.
            if (ni != null && ni.isAvailable()) {
                return ni;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * 返回连接的网络类型.
     */
    public static String queryNetworkTypeCode(Context context) {
        // A null context gives "0", the same code as having no usable network.
        if (context == null)
            return "0";
        // "0" is also the result when the active network is neither Wi-Fi nor mobile, because
        // neither branch below changes it.
        String networkType = "0";
        NetworkInfo ni = queryActiveNetworkInfo(context);
        if (ni != null) {
            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = "1";
            } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                // If the telephony service cannot be read, nettype stays -1 and the switch yields
                // "-1".
                TelephonyManager tm = null;
                int nettype = -1;
                try {
                    tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    nettype = tm.getNetworkType();
                } catch (Exception ignore) {

                }
                // Each known radio type maps to its own code, e.g. HSPAP gives "12" and EHRPD
                // gives "15"; LTE, IWLAN and the raw value 19 share "14".
                switch (nettype) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        networkType = "2";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        networkType = "3";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        networkType = "4";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        networkType = "5";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        networkType = "6";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        networkType = "7";
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        networkType = "8";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        networkType = "9";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        networkType = "10";
                        break;
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        networkType = "11";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        networkType = "12";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        networkType = "15";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                    case 19:
                        networkType = "14";
                        break;
                    // An unreadable type and any unlisted radio type both produce "-1", so callers
                    // cannot tell them apart.
                    case -1:
                        networkType = "-1";
                        break;
                    default:
                        networkType = "-1";
                        break;
                }
            }
        }

        return networkType;
    }


    /**
     * 检测网络是否可用
     *
     * @return true/false
     */
    public static boolean isNetworkAvailable(Context context) {
        // A failure is printed and leaves the value null, so the method returns false.
        NetworkInfo activeNetworkInfo = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetworkInfo = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }
}
