package b.e.a.h.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the video player library's base player view (obfuscated b.e.a.h.a.h); the library
 * is a renderer no registry serves. See c_2 for the player itself.
 */
public abstract class h extends FrameLayout {
    public h(Context context) {
        super(context);
    }

    public h(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
