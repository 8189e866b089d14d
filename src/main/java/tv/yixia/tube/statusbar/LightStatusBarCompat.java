/*
 * Applies both light-status-bar implementations in turn: the superclass's first, then the
 * delegate's, with the same window and flag.
 */
package tv.yixia.tube.statusbar;

import android.view.Window;

final class LightStatusBarCompat extends StatusBarDelegates.MLightStatusBarImpl {

    private StatusBarDelegates.ILightStatusBar delegate = new StatusBarDelegates.MIUILightStatusBarImpl();

    LightStatusBarCompat() {
    }

    @Override
    public void setLightStatusBar(Window window, boolean dark) {
        super.setLightStatusBar(window, dark);
        delegate.setLightStatusBar(window, dark);
    }
}
