/*
 * Colors the status bar, sets the navigation bar to black, sets or clears the light-status-bar bit
 * to match lightStatusBar, and then also passes the flag to StatusBarDelegates. Unlike the KitKat
 * and Lollipop strategies, it has no early return for light colors.
 */
package tv.yixia.tube.statusbar;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

@TargetApi(Build.VERSION_CODES.M)
class MarshmallowStatusBarTint implements StatusBarTint {

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void apply(final Window window, final int color, final boolean lightStatusBar) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        window.setNavigationBarColor(Color.parseColor("#000000"));

        final View view = window.getDecorView();
        // Other system UI flags are kept; only the light-status-bar bit is changed.
        int flag = view.getSystemUiVisibility();

        if (lightStatusBar) {
            flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flag &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        view.setSystemUiVisibility(flag);

        // 清除内容视图的前景
        final View contentView = window.findViewById(android.R.id.content);
        if (contentView != null) {
            // View.setForeground needs API 23, which this class targets.
            contentView.setForeground(null);
        }

        StatusBarDelegates.setLightStatusBar(window, lightStatusBar);
    }

}
