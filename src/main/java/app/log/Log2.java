/*
 * Writes Android log entries at several levels, each prefixed with a caller's class, method and
 * line number taken from the current thread's stack trace. A single static flag, off by default,
 * gates every method, so nothing is logged or even traced until setEnabled(true) is called. Stack
 * index 3 is used as the calling frame throughout. warn also adds frame 4. debugLong splits long
 * text into fixed-size pieces before logging.
 */
package app.log;

import android.util.Log;

public class Log2 {

    /**
     * Shared by all methods and changed only through setEnabled; while false, each method returns
     * before capturing a stack trace.
     */
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void error(String tag, String message) {
        if (isEnabled()) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            // The output has the form "Class.method()<line> : message", built from the frame at
            // index 3.
            Log.e(tag, stackTrace[3].getClassName() + "." + stackTrace[3].getMethodName() + "()<" + stackTrace[3].getLineNumber() + "> : " + message);
        }
    }

    public static void verbose(String tag, String message) {
        if (isEnabled()) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            Log.v(tag, stackTrace[3].getClassName() + "." + stackTrace[3].getMethodName() + "()<" + stackTrace[3].getLineNumber() + "> : " + message);
        }
    }

    public static void warn(String tag, String message) {
        if (isEnabled()) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            // The message is prefixed twice: first with frame 3, then with frame 4, so the logged
            // text shows the outer frame's location followed by the inner one.
            message = stackTrace[3].getClassName() + "." + stackTrace[3].getMethodName() + "()<" + stackTrace[3].getLineNumber() + "> : " + message;
            Log.w(tag, stackTrace[4].getClassName() + "." + stackTrace[4].getMethodName() + "()<" + stackTrace[4].getLineNumber() + "> : " + message);
        }
    }

    public static void debugLong(String tag, String message) {
        if (isEnabled()) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            message = stackTrace[3].getClassName() + "." + stackTrace[3].getMethodName() + "()<" + stackTrace[3].getLineNumber() + "> : " + message;
            // Chunking counts bytes in the platform default charset, not characters.
            byte[] bytes = message.getBytes();
            int length = bytes.length;
            // Logcat truncates long entries, so log in chunks of 4000 bytes
            for (int i = 0; ; ) {
                if (i >= length) {
                    return;
                }
                // The last chunk takes only the remaining bytes; for example, 9500 bytes are
                // logged as 4000, 4000 and 1500.
                int chunk = Math.min(length - i, 4000);
                Log.d(tag, new String(bytes, i, chunk));
                i += 4000;
            }
        }
    }

    public static void info(String tag, String token, String message) {
        if (isEnabled()) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            Log.i(tag,
                    stackTrace[3].getClassName() + "."
                            + stackTrace[3].getMethodName() + "()<"
                            + stackTrace[3].getLineNumber() + "> : " + token
                            + ">> " + message);
        }
    }

    public static void debugWithTag(String tag, String token, String message) {
        if (isEnabled()) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            Log.d(tag,
                    stackTrace[3].getClassName() + "."
                            + stackTrace[3].getMethodName() + "()<"
                            + stackTrace[3].getLineNumber() + "> : " + token
                            + ">> " + message);
        }
    }

    public static void setEnabled(boolean enabled) {
        Log2.enabled = enabled;
    }
}
