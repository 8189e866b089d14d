/*
 * Holds one lazily created Handler bound to the main Looper and offers a helper that runs work on
 * the main thread, inline when already there or by posting otherwise.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {

    private static MainHandler instance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        if (instance == null) {
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner one stops two threads that both saw null from each creating one.
            synchronized (MainHandler.class) {
                if (instance == null) {
                    instance = new MainHandler();
                }
            }
        }
        return instance;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Returns true only when the runnable ran before this call returned; false means it was posted
     * for later or was null.
     */
    public final boolean runOnMainThread(final Runnable runnable) {
        if (runnable == null)
            return false;
        if (isMainThread()) {
            runnable.run();
            return true;
        }
        post(runnable);
        return false;
    }
}
