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
 * resumes it after; getPlayerView() may be null when the page closed early.
 */
public abstract class BasePlayerActivity<T extends VideoPlayerView<?>> extends FragmentActivity {
    protected FragmentManager fragmentManager;
    public OrientationHelper orientationHelper;
    private PlayerOptions options;

    /** The page's player options. */
    public abstract PlayerOptions createPlayerOptions();

    /** The page's player, or null. */
    public abstract T getPlayerView();

    /** Whether a touch belongs to the player rather than to the page. */
    public abstract boolean isPlayerTouch(MotionEvent e);

    public abstract void n();

    public abstract boolean o();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * Sets the base up once the page's player exists.
     */
    public void initPlayer() {
        orientationHelper = new OrientationHelper(this);
        options = createPlayerOptions();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getPlayerView() != null) {
            getPlayerView().onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getPlayerView() != null) {
            getPlayerView().onVideoResume();
        }
    }
}
