package app.imageview;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static tv.yixia.tbcommonview.ViewsTestSupport.idle;

// TubeApplication is not in the build yet; the view needs no application of its own
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScaleImageViewTest {

    @Test
    public void aDoubleTapZoomsInOnThePointAndASecondOneZoomsBackOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScaleImageView view = new ScaleImageView(activity, null);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(view, new FrameLayout.LayoutParams(400, 400));
        activity.setContentView(frame);
        view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        idle(100);
        assertEquals(4f, scaleOf(view), 0.01f);

        doubleTap(view, 300, 300);
        idle(1000);
        // twice the fitted scale, with the tapped corner of the image in view
        assertEquals(8f, scaleOf(view), 0.01f);
        assertEquals(-400f, values(view)[Matrix.MTRANS_X], 0.5f);

        doubleTap(view, 200, 200);
        idle(1000);
        assertEquals(4f, scaleOf(view), 0.01f);
    }

    private static void doubleTap(ScaleImageView view, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static float[] values(ScaleImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    private static float scaleOf(ScaleImageView view) {
        return values(view)[Matrix.MSCALE_X];
    }
}
