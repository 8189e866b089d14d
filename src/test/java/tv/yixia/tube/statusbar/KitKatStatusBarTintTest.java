/*
 * Applies one KitKatStatusBarTint instance to two new activity windows in turn and checks that
 * each window's decor view ends with a view whose background is that window's color.
 */
package tv.yixia.tube.statusbar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KitKatStatusBarTintTest {

    @Test
    public void eachWindowGetsABarInItsColor() {
        KitKatStatusBarTint tint = new KitKatStatusBarTint();
        int[] colors = {Color.RED, Color.BLUE};
        // Reusing the same tint object for a second window shows the first window's color does not
        // carry over to it.
        for (int color : colors) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            tint.apply(activity.getWindow(), color, false);
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            // The last child of the decor view is the bar the tint added, and its ColorDrawable
            // holds the color it was given.
            assertEquals(color, ((ColorDrawable) decor.getChildAt(decor.getChildCount() - 1).getBackground()).getColor());
        }
    }
}
