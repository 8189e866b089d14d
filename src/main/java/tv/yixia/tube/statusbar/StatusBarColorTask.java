/*
 * Deferred tint job: when run, it applies the current StatusBarUtils strategy and passes
 * isLightColor(color) as the light-status flag.
 */
package tv.yixia.tube.statusbar;

import android.view.Window;

final class StatusBarColorTask implements Runnable {

    final Window window;
    final int color;

    StatusBarColorTask(final Window window, final int color) {
        this.window = window;
        this.color = color;
    }

    @Override
    public void run() {
        StatusBarUtils.strategy.apply(window, color, StatusBarUtils.isLightColor(color));
    }

}
