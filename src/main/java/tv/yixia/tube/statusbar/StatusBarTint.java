/*
 * Strategy for coloring a window's status bar and setting light-status mode.
 */
package tv.yixia.tube.statusbar;

import android.view.Window;

interface StatusBarTint {

    void apply(final Window window, final int color, final boolean lightStatusBar);

}
