/*
 * Collects device identifiers and display details as static, lazily cached values. Hardware info
 * is read from the shared ConfigStore, the raw device and channel ids come from SystemInfo, and
 * the udid lives in UdidPreferences, where a random UUID is stored on first use. The device hash
 * joins the parent class's unique id with the raw device id, and getDevId returns that same hash.
 * The screen size stays empty until setScreenSize receives two positive sides.
 */
package tv.yixia.tube.api.device;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import app.util2.HashUtils;
import tv.yixia.tube.async.SystemInfo;
import tv.yixia.tube.async.UdidPreferences;

import java.util.Locale;
import java.util.UUID;

public final class DeviceInfo extends video.yixia.tv.lab.system.DeviceInfo {

    /**
     * Empty until setScreenSize accepts a size; a call with a zero or negative side keeps the
     * previous value.
     */
    private static String screenSize = "";

    private static String deviceHash;

    private static String hardwareInfo;

    private static String cachedDeviceId;

    private static String cachedChannelId;

    public static void setScreenSize(int screenWidth, int screenHeight) {
        if (screenWidth > 0 && screenHeight > 0) {
            // Locale.US keeps the digits ASCII; for example 1080 and 1920 give "1080x1920".
            screenSize = String.format(Locale.US, "%dx%d", screenWidth, screenHeight);
        }
    }

    public static String getHardwareInfo() {
        // The default is an empty string, never null, so the store is read only once even when the
        // key is missing; later writes to the key are not seen.
        if (hardwareInfo == null) {
            ConfigStore editor = ConfigStore.getEditor();
            hardwareInfo = editor.getString("kg_hardware_info", "");
        }

        return hardwareInfo;
    }

    public static String getScreenSize() {
        return screenSize;
    }

    /*
     * 唯一 ID 与设备 ID 拼接后取哈希，结果缓存.
     */
    public static String getDeviceHash(Context context) {
        if (deviceHash == null) {
            deviceHash = HashUtils.hash(video.yixia.tv.lab.system.DeviceInfo.getUniqueId(context) + getRawDeviceId(context));
        }

        return deviceHash;
    }

    public static String getRawDeviceId(Context context) {
        // An empty result is not kept as final: the lookup repeats on each call until SystemInfo
        // gives a non-empty id, and null is returned as an empty string.
        if (TextUtils.isEmpty(DeviceInfo.cachedDeviceId)) {
            DeviceInfo.cachedDeviceId = SystemInfo.getRawDeviceId(context);
        }

        return DeviceInfo.cachedDeviceId == null ? "" : DeviceInfo.cachedDeviceId;
    }

    /*
     * Generated once, then kept in the "udid" preferences.
     */
    public static String getUdid(Context context) {
        String udid = UdidPreferences.getInstance().getString("udid", "");
        if (TextUtils.isEmpty(udid)) {
            udid = UUID.randomUUID().toString();
            UdidPreferences.getInstance().putString("udid", udid);
        }
        return udid;
    }

    public static String getMac(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wm.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDevId(Context context) {
        return getDeviceHash(context);
    }

    public static String getChannelId(Context context) {

        // Cached the same retry-until-non-empty way as the raw device id, but a null result is
        // returned as null.
        if (TextUtils.isEmpty(DeviceInfo.cachedChannelId)) {
            DeviceInfo.cachedChannelId = SystemInfo.getRawChannelId(context);
        }

        return DeviceInfo.cachedChannelId;
    }
}
