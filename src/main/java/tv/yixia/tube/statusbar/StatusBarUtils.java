/*
 * Picks one status-bar tint strategy per process from the SDK level and ROM, and holds helpers the
 * strategies share. applyStatusBarColor posts a StatusBarColorTask to the activity's decor view,
 * so the strategy runs later on the UI thread with the light flag derived by isLightColor.
 */
package tv.yixia.tube.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.log.Log2;
import base.lib.core.util.rom.RomUtils;

public class StatusBarUtils {

    static StatusBarTint strategy;

    static {
        // On M or later a special ROM drops to the Lollipop strategy; below KitKat nothing is
        // tinted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !RomUtils.isSpecialRom()) {
            strategy = new MarshmallowStatusBarTint();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            strategy = new LollipopStatusBarTint();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            strategy = new KitKatStatusBarTint();
        } else {
            strategy = new NoOpStatusBarTint();
        }
    }

    public static void applyStatusBarColor(final Activity activity, final int color) {
        if (activity == null) {
            return;
        }

        final Window window = activity.getWindow();

        View view = null;
        try {
            view = window.getDecorView();
        } catch (Exception e) {
            // A failure here is only logged, and no task is posted.
            Log2.error("TAG", "view == null");
        }

        if (view != null) {
            view.post(new StatusBarColorTask(window, color));
        }
    }

    public static boolean isLightColor(final int color) {
        final int blue = Color.blue(color);
        final int green = Color.green(color);
        final int red = Color.red(color);
        // The weights 38+75+15 sum to 128, so >>7 gives a weighted mean from 0 to 255; addition
        // binds before the shift. White gives 255 and is light. Yellow (255,255,0) gives 28815>>7
        // = 225, which is not above 225, so it is not light.
        final int value = red * 38 + green * 75 + blue * 15 >> 7;
        return value > 225;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void setFitsSystemWindows(final Window window, final boolean fitSystemWindow) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            final ViewGroup contentView = window.findViewById(android.R.id.content);
            // Only the first child of the content frame is changed; an empty frame leaves the call
            // with nothing to do.
            final View rootView = contentView.getChildAt(0);
            if (rootView != null) {
                rootView.setFitsSystemWindows(fitSystemWindow);
            }
        }
    }

    public static int getStatusBarHeight(final Context context) {
        return getResourceDimension(context, "status_bar_height");
    }

    private static int getResourceDimension(final Context context, final String name) {
        final Resources resources = context.getResources();
        // Looks up the platform's own dimen; an unknown name yields id 0.
        final int resId = resources.getIdentifier(name, "dimen", "android");
        return resources.getDimensionPixelSize(resId);
    }

}
