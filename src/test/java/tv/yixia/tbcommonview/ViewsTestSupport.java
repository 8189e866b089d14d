/*
 * Helpers shared by the common views' tests. layout sizes and places a root without a real window.
 * drag sends a whole touch gesture synchronously. idle moves Robolectric's main looper clock
 * forward so animations and delayed posts run.
 */
package tv.yixia.tbcommonview;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Lays out views and feeds them finger gestures for the common views' tests.
 */
public final class ViewsTestSupport {

    public static void layout(View root, int width, int height) {
        // EXACTLY specs force the given size whatever the view's own layout params ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    /**
     * Down at (x0, y0), moves in 20 steps to (x1, y1), up there.
     */
    public static void drag(View target, float x0, float y0, float x1, float y1) {
        // Every event carries this down time as its gesture start, so the view sees one continuous
        // gesture.
        long down = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Moves come 10 ms apart and the up 10 ms after the last; for (5, 300) to (300, 300), step
        // 1 is at x = 5 + 295 * 1 / 20 = 19.75.
        for (int i = 1; i <= 20; i++) {
            target.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 20, y0 + (y1 - y0) * i / 20, 0));
        }
        target.dispatchTouchEvent(MotionEvent.obtain(down, down + 210, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    public static void idle(long millis) {
        // Advances the looper clock by the given time and runs every task due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
