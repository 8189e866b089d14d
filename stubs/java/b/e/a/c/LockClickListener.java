package b.e.a.c;

import android.view.View;

/**
 * Stand-in for the video player library's lock-button listener; the library is a renderer no
 * registry serves.
 */
public interface LockClickListener {
    void onLockClick(View view, boolean lock);
}
