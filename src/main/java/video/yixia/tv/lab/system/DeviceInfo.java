/*
 * Reads and caches device, SIM and app facts in static fields, which callers fetch through static
 * methods. Most getters fill their field on first use and return it afterwards. Failures are
 * swallowed, and a field left null, -1 or empty is read again on the next call. The getDeviceIdOf,
 * getImeiOf and getLineNumber variants can also force a re-read. The user agent comes from
 * WebSettings where the API allows; otherwise UserAgentLoader is posted to the main thread and
 * writes the shared userAgent field later. Brand, manufacturer, model and OS release are
 * URL-encoded with UTF-8.
 */
package video.yixia.tv.lab.system;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import app.thread.MainHandler;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Locale;

public class DeviceInfo {
    private static String packageName;

    /**
     * -1 marks not yet read, and it stays -1 after a failed lookup, so the next call tries again.
     */
    private static int versionCode = -1;
    /**
     * Package-private so UserAgentLoader can write it. Empty means not yet known.
     */
    static String userAgent = "";

    private static String appName;
    private static String uniqueId;
    private static String androidId;
    private static String imei;
    private static String deviceId;
    private static String operatorName;
    private static String versionName;
    private static String densityDpi;
    private static volatile String cachedUserAgent;
    private static String lineNumber = "";

    public static String getImei(Context context) {
        return getImeiOf(context, false);
    }

    public static String getAppName(Context context) {
        // Cached once loadLabel succeeds. On failure the method returns "" and tries again on the
        // next call.
        if (appName == null) {
            try {
                PackageManager p = context.getPackageManager();
                appName = String.valueOf(context.getApplicationInfo().loadLabel(p));
            } catch (Exception e) {
            }
        }
        return appName == null ? "" : appName;
    }

    public static String getPackageName(Context context) {
        if (TextUtils.isEmpty(packageName)) {
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                packageName = pi.packageName;
            } catch (Exception e) {
            }

            // 调用失败，直接用 context 获取一次
            if (TextUtils.isEmpty(packageName)) {
                packageName = context.getPackageName();
            }
        }
        return packageName;
    }

    public static int getVersionCode(Context context) {
        // A lookup that throws leaves -1, which the caller receives and which triggers another
        // lookup next time.
        if (-1 == versionCode) {
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionCode = pi.versionCode;
            } catch (Exception e) {
            }
        }
        return versionCode;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOsRelease() {
        return encodeUrl(Build.VERSION.RELEASE);
    }

    public static String getUniqueId(Context context) {
        // The device id is tried first. A null result or a missing telephony service falls through
        // to ANDROID_ID below, and once the field is non-null it is kept for good.
        if (uniqueId == null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    uniqueId = telephonyManager.getDeviceId();
                }
            } catch (Exception e) {
            }
        }

        // 获取失败，改用 ANDROID_ID
        if (uniqueId == null) {
            try {
                uniqueId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
            }
        }
        return uniqueId == null ? "" : uniqueId;
    }

    public static String getLocale(Context context) {
        try {
            StringBuilder b = new StringBuilder();
            // Language and country are joined by an underscore, so en and US give "en_US". A
            // locale without a country yields "en_".
            b.append(Locale.getDefault().getLanguage()).append("_").append(Locale.getDefault().getCountry());
            return b.toString();
        } catch (Exception e) {
            return "unknown";
        }
    }

    public static String getOperatorName(Context context) {
        // Every branch below assigns a value, so even "未知" is cached and the SIM is never read
        // again.
        if (operatorName == null) {
            String networkOperator = null;
            String operator = null;
            try {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                // A null TelephonyManager throws here and is swallowed, which leaves
                // networkOperator null and gives "未知".
                networkOperator = tm.getSimOperator();
                operator = tm.getSimOperatorName();
            } catch (Exception e) {
            }
            // Matching is by prefix of the SIM operator code into three groups. Any other code
            // becomes "未知-" plus the SIM operator name, or plus the raw code when the name is
            // empty.
            if (networkOperator == null) {
                operatorName = "未知";
            } else if (networkOperator.startsWith("46000") || networkOperator.startsWith("46002")
                    || networkOperator.startsWith("46007") || networkOperator.startsWith("46020")) {
                operatorName = "移动";
            } else if (networkOperator.startsWith("46001") || networkOperator.startsWith("46006")
                    || networkOperator.startsWith("46009")) {
                operatorName = "联通";
            } else if (networkOperator.startsWith("46003") || networkOperator.startsWith("46005")
                    || networkOperator.startsWith("46011")) {
                operatorName = "电信";
            } else {
                operatorName = "未知-" + (TextUtils.isEmpty(operator) ? networkOperator : operator);
            }
        }
        return operatorName;
    }

    /**
     * 获取 User Agent 字符串.
     *
     * @param context context
     * @return userAgent
     */
    public static String getUserAgent(Context context) {
        // When WebSettings fails or is unavailable, this call returns the still-empty field while
        // the posted loader fills it later. An early caller may therefore get "" and a later one
        // the real string. It returns null only for a null context while nothing is cached.
        if (TextUtils.isEmpty(userAgent)) {
            if (context == null) {
                return null;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    userAgent = WebSettings.getDefaultUserAgent(context);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            // 仍为空时，改为通过 WebView 获取
            if (TextUtils.isEmpty(userAgent)) {
                MainHandler.getInstance().runOnMainThread(new UserAgentLoader(context));
            }
        }
        return userAgent;
    }

    public static String getBrand() {
        String brand = "";
        try {
            brand = encodeUrl(Build.BRAND);
        } catch (Exception e) {
        }
        return brand;
    }

    public static String getVersionName(Context context) {
        if (versionName == null) {
            // The default stands if getPackageInfo throws. If the package reports a null
            // versionName, the field goes back to null and is read again on the next call.
            versionName = "1.0.0";
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = pi.versionName;
            } catch (Exception e) {
            }
        }
        return versionName;
    }

    public static String getDensityDpi(Context context) {
        // Stays null, and is returned as null, when the context or its resources are missing; it
        // is then retried on the next call.
        if (densityDpi == null) {
            if (context != null && context.getResources() != null
                    && context.getResources().getDisplayMetrics() != null) {
                densityDpi = String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
            }
        }
        return densityDpi;
    }

    public static String getDeviceId(Context context) {
        return getDeviceIdOf(context, false);
    }

    public static String getLineNumber(Context context, boolean refresh) {
        // refresh forces a re-read. The number is only read with the permission granted; otherwise
        // the previous value is returned.
        if (TextUtils.isEmpty(lineNumber) || refresh) {
            try {
                if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (null != telephonyManager) {
                        lineNumber = telephonyManager.getLine1Number();
                    }
                }
            } catch (Throwable throwable) {
            }
        }
        return TextUtils.isEmpty(lineNumber) ? "" : lineNumber;
    }

    public static String getDeviceIdOf(Context context, boolean forceUpdate) {
        // An empty string from getDeviceId is cached until forceUpdate, because only null triggers
        // a re-read.
        if (deviceId == null || forceUpdate) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    deviceId = telephonyManager.getDeviceId();
                }
            } catch (Exception e) {
            }

        }
        return TextUtils.isEmpty(deviceId) ? "" : deviceId;
    }

    public static String getImeiOf(Context context, boolean forceUpdate) {
        // A null result stays null, so the next call retries. Any throw, including a missing
        // service or method, keeps the old value.
        if (imei == null || forceUpdate) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Above API 26 the public getImei() is used. Otherwise getImei(int) is found by
                // reflection and invoked with 0.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    imei = telephonyManager.getImei();
                } else {
                    Method method = telephonyManager.getClass().getDeclaredMethod("getImei", int.class);
                    imei = (String) method.invoke(telephonyManager, 0);
                }
            } catch (Throwable e) {
            }
        }
        return TextUtils.isEmpty(imei) ? "" : imei;
    }

    public static String getManufacturer() {
        return encodeUrl(Build.MANUFACTURER);
    }

    public static String getCachedUserAgent() {
        if (cachedUserAgent == null) return "";
        return cachedUserAgent;
    }

    public static boolean hasPermission(Context context, String permission) {
        // From M the runtime grant is checked. Before M the PackageManager reports whether the
        // permission was granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(context, permission);
            return result == PackageManager.PERMISSION_GRANTED;
        } else {
            PackageManager pm = context.getPackageManager();
            int result = pm.checkPermission(permission, context.getPackageName());
            return result == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static String getModel() {
        try {
            // URLEncoder turns spaces into "+", so a model name with a space comes back with "+"
            // in its place. Any failure gives "".
            return URLEncoder.encode(Build.MODEL, "utf-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Cached ANDROID_ID, or "" if it cannot be read.
     */
    public static String getAndroidId(Context context) {
        // Unlike getUniqueId, this never consults the device id. A null read is retried on the
        // next call.
        if (androidId == null) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Throwable t) {
            }
        }
        return androidId == null ? "" : androidId;
    }

    public static String encodeUrl(String text) {
        // Null input is returned as null. The text comes back unencoded only if UTF-8 were
        // unsupported.
        if (text != null) {
            try {
                return URLEncoder.encode(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }
        return text;
    }

    public static String getCpuAbi() {
        try {
            // Before Lollipop the single CPU_ABI field is used; afterwards the first, most
            // preferred entry of SUPPORTED_ABIS. Any throw, such as from an empty array, gives
            // "unknown".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return Build.CPU_ABI;
            } else {
                return Build.SUPPORTED_ABIS[0];
            }
        } catch (Throwable ex) {
            return "unknown";
        }
    }
}
