package b.e.a.c;

import android.view.View;

/**
 * Stand-in for the video player library's lock-button listener (obfuscated b.e.a.c.f_2); the
 * library is a renderer no registry serves.
 */
public interface f_2 {
    void a(View view, boolean lock);
}
