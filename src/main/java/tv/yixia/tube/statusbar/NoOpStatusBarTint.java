/*
 * Strategy that StatusBarUtils picks below KitKat; apply changes nothing.
 */
package tv.yixia.tube.statusbar;

import android.view.Window;

final class NoOpStatusBarTint implements StatusBarTint {

    @Override
    public void apply(final Window window, final int color, final boolean lightStatusBar) {
        // no-op
    }

}
