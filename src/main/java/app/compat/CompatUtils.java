package app.compat;

public class CompatUtils {

    /**
     * Whether ToastUtils should leave toasts unpatched on API 25 and lower; it patches them.
     */
    public static boolean skipToastHook() {
        return false;
    }
}
