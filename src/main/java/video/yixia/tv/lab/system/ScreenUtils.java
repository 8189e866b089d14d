/*
 * Computes and caches screen metrics: the navigation bar height and the long and short sides of
 * the display in pixels. Each value is kept in a static field whose sentinel (-1 or 0) means not
 * yet computed.
 */
package video.yixia.tv.lab.system;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.ViewConfiguration;

import lib.core.base.util.config.NavigationBarConfig;

public class ScreenUtils {

    /**
     * -1 marks not computed. 0 is a valid cached result for a device without a bar.
     */
    private static int navigationBarHeight = -1;

    public static int getNavigationBarHeight(Context context) {
        if (navigationBarHeight < 0) {
            navigationBarHeight = computeNavigationBarHeight(context);
        }
        return navigationBarHeight;
    }


    private static int longSide = 0;
    private static int shortSide = 0;

    public static int getLongSide(Context context) {
        // Both sides are filled together, so either getter primes the other. A 1080x1920 display
        // gives short 1080 and long 1920 in either orientation. A null context returns the cached
        // value, or 0 if none.
        if (longSide != 0 || context == null) return longSide;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        shortSide = Math.min(width, height);
        longSide = Math.max(width, height);
        return longSide;
    }

    public static int getShortSide(Context context) {
        if (shortSide != 0 || context == null) return shortSide;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        shortSide = Math.min(width, height);
        longSide = Math.max(width, height);
        return shortSide;
    }

    private static int computeNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        // Below ICE_CREAM_SANDWICH the height is always 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (hasNavigationBar(context)) {
                return getDimenPixelSize(res, "navigation_bar_height");
            }
        }
        return 0;
    }

    private static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            boolean hasNav = resources.getBoolean(id);
            // "1" forces the bar off, "0" forces it on, anything else keeps the system value
            if ("1".equals(NavigationBarConfig.overrideFlag)) {
                hasNav = false;
            } else if ("0".equals(NavigationBarConfig.overrideFlag)) {
                hasNav = true;
            }
            return hasNav;
        } else {
            // Without the system config flag, a bar is assumed when the device has no permanent
            // menu key.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    private static int getDimenPixelSize(Resources res, String key) {
        int resourceId = res.getIdentifier(key, "dimen", "android");
        // Returns 0 when the system dimension is missing.
        return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
    }

}
