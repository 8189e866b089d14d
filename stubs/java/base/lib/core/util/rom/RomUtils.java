// Stand-in for the base library's RomUtils (base.lib.core.util.rom), which no registry serves.
// A "special" ROM is one with its own light-status-bar API (MIUI, Flyme), told by its maker.
package base.lib.core.util.rom;

import android.os.Build;

public class RomUtils {

    public static boolean isSpecialRom() {
        String maker = Build.MANUFACTURER;
        return "Xiaomi".equalsIgnoreCase(maker) || "Meizu".equalsIgnoreCase(maker);
    }
}
