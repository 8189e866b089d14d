package b.e.a;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Stand-in for the video player library's orientation helper (the type of
 * BasePlayerActivity.orientationHelper, never named by the app); the library is a renderer no
 * registry serves. Enabled, the page follows the sensor; disabled (player locked), it stays as it
 * is.
 */
public class OrientationHelper {
    private final Activity activity;

    public OrientationHelper(Activity activity) {
        this.activity = activity;
    }

    public void setEnabled(boolean enable) {
        activity.setRequestedOrientation(enable ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }
}
