/*
 * Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5.0, cast to 5.
 */
package video.yixia.tv.lab.system;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DisplayUtils {

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Gives the same result as dpToPx.
     */
    public static int dip2px(Context context, int dp) {
        return dpToPx(context, dp);
    }
}
