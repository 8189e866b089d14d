// Stand-in for the base library's RomUtils (base.lib.core.util.rom), which no registry serves.
// Tells the ROMs with their own light-status-bar API (MIUI, Flyme) apart.
package base.lib.core.util.rom;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells vendor ROMs apart: MIUI by its version property, Flyme by its build display name.
 */
public class RomUtils {

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /**
     * MIUI and Flyme set the light status bar their own way, not (only) through the M flag.
     */
    public static boolean isSpecialRom() {
        return isMiui() || isFlyme();
    }

    private static String getSystemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
