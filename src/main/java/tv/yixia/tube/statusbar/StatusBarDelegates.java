package tv.yixia.tube.statusbar;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Method;

import base.lib.core.util.rom.RomUtils;

/**
 * Sets the status bar icons dark or light the way the ROM takes it, chosen once: MIUI through its
 * window extra flag (on M and later also the M flag), other ROMs on M and later through
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, older ones not at all.
 */
final class StatusBarDelegates {

    private static final ILightStatusBar delegate;

    static {
        if (RomUtils.isMiui()) {
            delegate = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? new LightStatusBarCompat() : new MIUILightStatusBarImpl();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            delegate = new MLightStatusBarImpl();
        } else {
            delegate = new NoOpLightStatusBar();
        }
    }

    static boolean isCustomRom() {
        return RomUtils.isSpecialRom();
    }

    static void setLightStatusBar(Window window, boolean dark) {
        delegate.setLightStatusBar(window, dark);
    }

    interface ILightStatusBar {
        /**
         * @param dark dark icons, for a light status bar
         */
        void setLightStatusBar(Window window, boolean dark);
    }

    @TargetApi(Build.VERSION_CODES.M)
    static class MLightStatusBarImpl implements ILightStatusBar {
        @Override
        public void setLightStatusBar(Window window, boolean dark) {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    static class MIUILightStatusBarImpl implements ILightStatusBar {
        @Override
        public void setLightStatusBar(Window window, boolean dark) {
            try {
                Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkMode = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null);
                Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
                setExtraFlags.invoke(window, dark ? darkMode : 0, darkMode);
            } catch (Exception e) {
                // not MIUI's window after all: the icons stay as they are
            }
        }
    }
}
