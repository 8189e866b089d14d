/*
 * Light-status-bar implementation that ignores every call, leaving the window as it is.
 */
package tv.yixia.tube.statusbar;

import android.view.Window;

final class NoOpLightStatusBar implements StatusBarDelegates.ILightStatusBar {

    @Override
    public void setLightStatusBar(final Window window, final boolean dark) {
        // no-op
    }

}
