package b.e.a.h.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the video player library's base player view; the library is a renderer no
 * registry serves. See VideoPlayerView for the player itself.
 */
public abstract class BaseVideoView extends FrameLayout {
    public BaseVideoView(Context context) {
        super(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
