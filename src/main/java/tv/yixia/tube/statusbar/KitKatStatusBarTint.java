/*
 * Tints the status bar on KitKat by making it translucent and placing a colored view of status-bar
 * height at the top of the decor view. It then sets fitsSystemWindows on the content root and
 * applies the light-status setting through StatusBarDelegates. A light color on a ROM that is not
 * custom returns before anything changes.
 */
package tv.yixia.tube.statusbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

@TargetApi(Build.VERSION_CODES.KITKAT)
class KitKatStatusBarTint implements StatusBarTint {

    /**
     * StatusBarUtils.strategy holds one instance of this class, so this field tracks only the view
     * added for the last window context seen.
     */
    private View statusBarView;

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void apply(final Window window, final int color, final boolean lightStatusBar) {
        if (StatusBarUtils.isLightColor(color) && !StatusBarDelegates.isCustomRom()) {
            return;
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Created once per window's context and added to its decor view, so later calls on the
        // same window keep its first color.
        if (statusBarView == null || statusBarView.getContext() != window.getContext()) {
            statusBarView = createStatusBarView(window.getContext(), color);
            ((ViewGroup) window.getDecorView()).addView(statusBarView);
        }

        StatusBarUtils.setFitsSystemWindows(window, true);

        StatusBarDelegates.setLightStatusBar(window, lightStatusBar);
    }

    private View createStatusBarView(final Context context, final int color) {
        final View view = new View(context);
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(context));
        lp.gravity = Gravity.TOP;
        view.setLayoutParams(lp);
        view.setBackgroundColor(color);
        return view;
    }

}
