package tv.yixia.tube.async;

import android.content.Context;
import android.provider.Settings;

/**
 * Raw device values read from the system, "" when they cannot be read.
 */
public final class SystemInfo {

    public static String getRawDeviceId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The channel the app was installed from: the installer's package name.
     */
    public static String getRawChannelId(Context context) {
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return installer == null ? "" : installer;
        } catch (Exception e) {
            return "";
        }
    }
}
