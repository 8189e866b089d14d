/*
 * Checks that a CircleImageView built with no attributes accepts a solid grey GradientDrawable,
 * which has no intrinsic size, and still reports a drawable.
 */
package tv.yixia.tbcommonview;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CircleImageViewTest {

    @Test
    public void aShapeWithoutSizeIsShownAsItsColor() {
        CircleImageView avatar = new CircleImageView(Robolectric.buildActivity(Activity.class).setup().get(), null);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.GRAY);
        avatar.setImageDrawable(shape);
        assertNotNull(avatar.getDrawable());
    }
}
