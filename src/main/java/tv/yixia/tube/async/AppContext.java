package tv.yixia.tube.async;

import android.content.Context;

/**
 * The application context, held from TubeApplication.onCreate on, and the app-wide strings.
 * getContext, get and getInstance return the same context; null before init.
 */
public final class AppContext {

    public static String aKey;
    public static String userId;
    public static String pcId;
    public static String packageName;
    public static String platform;

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return context;
    }

    public static Context getInstance() {
        return context;
    }
}
