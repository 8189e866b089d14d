package b.e.a;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;

import b.e.a.a.PlayerOptions;
import b.e.a.h.VideoPlayerView;

/**
 * Stand-in for the video player library's base of a page with an embedded player; the library
 * is a renderer no registry serves. It pauses the player while the page is in the background and
 * resumes it after; q() may be null when the page closed early.
 */
public abstract class BasePlayerActivity<T extends VideoPlayerView<?>> extends FragmentActivity {
    protected FragmentManager p;
    public OrientationHelper t;
    private PlayerOptions options;

    /** The page's player options. */
    public abstract PlayerOptions p();

    /** The page's player, or null. */
    public abstract T q();

    /** Whether a touch belongs to the player rather than to the page. */
    public abstract boolean a(MotionEvent e);

    public abstract void n();

    public abstract boolean o();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        p = getSupportFragmentManager();
    }

    /**
     * Sets the base up once the page's player exists.
     */
    public void u() {
        t = new OrientationHelper(this);
        options = p();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (q() != null) {
            q().onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (q() != null) {
            q().onVideoResume();
        }
    }
}
