/*
 * Colors the status bar on Lollipop and later through Window.setStatusBarColor, after clearing
 * translucency and enabling system bar background drawing, then applies the light-status setting
 * through StatusBarDelegates. A light color on a ROM that is not custom leaves the window
 * untouched.
 */
package tv.yixia.tube.statusbar;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class LollipopStatusBarTint implements StatusBarTint {

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void apply(final Window window, final int color, final boolean lightStatusBar) {
        if (StatusBarUtils.isLightColor(color) && !StatusBarDelegates.isCustomRom()) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);

        StatusBarDelegates.setLightStatusBar(window, lightStatusBar);
    }

}
