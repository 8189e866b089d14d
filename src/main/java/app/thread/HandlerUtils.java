/*
 * Builds a Handler that shares another handler's Looper but dispatches to a given callback; run()
 * does nothing.
 */
package app.thread;

import android.os.Handler;

public final class HandlerUtils implements Runnable {

    public static Handler createHandler(Handler source, Handler.Callback callback) {
        return new Handler(source.getLooper(), callback);
    }

    @Override
    public void run() {

    }
}
