package tv.yixia.tbcommonview.swipeback;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tv.yixia.tbcommonview.ViewsTestSupport.drag;
import static tv.yixia.tbcommonview.ViewsTestSupport.idle;
import static tv.yixia.tbcommonview.ViewsTestSupport.layout;

// TubeApplication is not in the build yet, nor SwipeBackActivity (it waits for the UI issue): the
// activity here finishes on onSwipeFinished as SwipeBackActivity does
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeBackLayoutTest {

    private Activity activity;
    private SwipeBackLayout layout;
    private View page;
    private int starts;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new View(activity));
        SwipeBackHelper.attach(activity);
        layout = SwipeBackHelper.getSwipeBackLayout(activity);
        layout.setSwipeThreshold(0.5f);
        layout.setSwipeListener(new SwipeBackListener() {
            @Override
            public void onSwipeStart() {
                starts++;
            }

            @Override
            public void onScroll(float offset, int orientation) {
            }

            @Override
            public void onSwipeFinished() {
                SwipeBackHelper.detach(activity);
                activity.finish();
            }
        });
        layout(activity.getWindow().getDecorView(), 480, 800);
        page = layout.getChildAt(0);
    }

    @Test
    public void aSwipeFromTheEdgePastTheThresholdFinishesTheActivity() {
        drag(layout, 5, 300, 300, 300);
        idle(1000);
        assertEquals(1, starts);
        assertTrue(activity.isFinishing());
        assertEquals(page, ((android.view.ViewGroup) activity.getWindow().getDecorView()).getChildAt(0));
    }

    @Test
    public void aShortSwipeSlidesBackAndOneAwayFromTheEdgeDoesNothing() {
        drag(layout, 5, 300, 200, 300);
        idle(1000);
        assertEquals(1, starts);
        assertEquals(0, page.getLeft());

        drag(layout, 100, 300, 450, 300);
        idle(1000);
        assertEquals(1, starts);
        assertFalse(activity.isFinishing());
    }
}
