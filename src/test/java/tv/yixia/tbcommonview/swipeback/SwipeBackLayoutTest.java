/*
 * Checks swipe-back on a SimpleFragmentActivity that shows DisclaimerFragment, named in a
 * "fragment" extra. setUp lays out the decor view at 480x800 and keeps the swipe layout's first
 * child as the page. Tests drag horizontally at y 300, starting at or away from the left edge,
 * then idle 1 s for the slide to settle. They check whether the activity finishes and where the
 * page sits.
 */
package tv.yixia.tbcommonview.swipeback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.yixia.tube.activity.SimpleFragmentActivity;
import tv.yixia.tube.ui.DisclaimerFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tv.yixia.tbcommonview.ViewsTestSupport.drag;
import static tv.yixia.tbcommonview.ViewsTestSupport.idle;
import static tv.yixia.tbcommonview.ViewsTestSupport.layout;

@RunWith(RobolectricTestRunner.class)
public class SwipeBackLayoutTest {

    private Activity activity;
    private SwipeBackLayout layout;
    private View page;

    /** A sub-page as the app opens one (Navigator.openFragmentActivity): swipe-back is on there. */
    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleFragmentActivity.class)
                .putExtra("fragment", DisclaimerFragment.class);
        activity = Robolectric.buildActivity(SimpleFragmentActivity.class, intent).setup().get();
        // The helper hands back the swipe layout attached to this activity, which the drags go to.
        layout = SwipeBackHelper.getSwipeBackLayout(activity);
        layout(activity.getWindow().getDecorView(), 480, 800);
        page = layout.getChildAt(0);
    }

    @Test
    public void aSwipeFromTheEdgePastTheThresholdFinishesTheActivity() {
        // Starting 5 px from the left edge and ending at 300 of the 480 px width passes the
        // finishing threshold.
        drag(layout, 5, 300, 300, 300);
        idle(1000);
        assertTrue(activity.isFinishing());
        assertEquals(page, ((android.view.ViewGroup) activity.getWindow().getDecorView()).getChildAt(0));
    }

    @Test
    public void aShortSwipeSlidesBackAndOneAwayFromTheEdgeDoesNothing() {
        // Ending at 200 px stays below the threshold, so the page slides back to left 0.
        drag(layout, 5, 300, 200, 300);
        idle(1000);
        assertEquals(0, page.getLeft());

        // Starting 100 px in is not an edge swipe, so even a long drag does not finish.
        drag(layout, 100, 300, 450, 300);
        idle(1000);
        assertFalse(activity.isFinishing());
    }
}
