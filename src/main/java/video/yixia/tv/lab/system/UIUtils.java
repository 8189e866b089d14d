/*
 * View helpers. dip2px goes through DisplayUtils, so both classes round the same way.
 */
package video.yixia.tv.lab.system;

import android.content.Context;
import android.view.View;

public class UIUtils {

    public static int dip2px(Context context, int dp) {
        return DisplayUtils.dip2px(context, dp);
    }

    /**
     * Measures the view with no size limit and returns {width, height}.
     */
    public static int[] measureView(View view) {
        // UNSPECIFIED with size 0 lets the view report its own preferred size, in pixels.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    public static void setViewVisibility(View view, int visibility) {
        // Skips the call when the visibility is already the same, and ignores a null view.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
