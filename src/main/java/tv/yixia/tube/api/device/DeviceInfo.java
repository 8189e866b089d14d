package tv.yixia.tube.api.device;

import android.content.Context;
import android.text.TextUtils;

import app.util2.HashUtils;
import tv.yixia.tube.async.SystemInfo;

import java.util.Locale;

public final class DeviceInfo extends video.yixia.tv.lab.system.DeviceInfo {

    private static String screenSize = "";

    private static String deviceHash;

    private static String hardwareInfo;

    private static String cachedDeviceId;

    private static String cachedChannelId;

    public static void setScreenSize(int screenWidth, int screenHeight) {
        if (screenWidth > 0 && screenHeight > 0) {
            screenSize = String.format(Locale.US, "%dx%d", screenWidth, screenHeight);
        }
    }

    public static String getHardwareInfo() {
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
            deviceHash = HashUtils.hash(video.yixia.tv.lab.system.DeviceInfo.getUniqueId(context) + getDeviceId2(context));
        }

        return deviceHash;
    }

    public static String getDeviceId2(Context context) {
        if (TextUtils.isEmpty(DeviceInfo.cachedDeviceId)) {
            DeviceInfo.cachedDeviceId = SystemInfo.getRawDeviceId(context);
        }

        return DeviceInfo.cachedDeviceId == null ? "" : DeviceInfo.cachedDeviceId;
    }

    public static String getChannelId(Context context) {

        if (TextUtils.isEmpty(DeviceInfo.cachedChannelId)) {
            DeviceInfo.cachedChannelId = SystemInfo.getRawChannelId(context);
        }

        return DeviceInfo.cachedChannelId;
    }
}
