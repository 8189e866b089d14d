/*
 * Wraps an activity's page in a SwipeBackLayout and unwraps it, keeping one layout per activity in
 * a weak-keyed map so getSwipeBackLayout can find it. attach takes the decor view's first child
 * out, adds it to a new layout and puts that layout back at index 0; detach reverses these steps.
 */
package tv.yixia.tbcommonview.swipeback;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

/**
 * Puts an activity's page into a SwipeBackLayout (attach) and takes it out again (detach).
 */
public class SwipeBackHelper {

    private static final WeakHashMap<Activity, SwipeBackLayout> layouts = new WeakHashMap<>();

    public static void attach(Activity activity) {
        // A second attach returns here, so the page is never wrapped twice.
        if (layouts.containsKey(activity)) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View page = decor.getChildAt(0);
        decor.removeView(page);
        SwipeBackLayout layout = new SwipeBackLayout(activity);
        layout.addView(page);
        decor.addView(layout, 0);
        layouts.put(activity, layout);
    }

    public static void detach(Activity activity) {
        // Removing the entry first makes a repeated detach find nothing and return.
        SwipeBackLayout layout = layouts.remove(activity);
        if (layout == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) layout.getParent();
        View page = layout.getChildAt(0);
        layout.removeView(page);
        if (decor != null) {
            decor.removeView(layout);
            decor.addView(page, 0);
        }
    }

    public static SwipeBackLayout getSwipeBackLayout(Activity activity) {
        return layouts.get(activity);
    }
}
