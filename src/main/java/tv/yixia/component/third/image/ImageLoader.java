package tv.yixia.component.third.image;

import android.app.Activity;
import android.content.Context;

import b.b.a.e_2;

public final class ImageLoader {

    /**
     * Plain manager, not cast to ImageRequestManager.
     */
    public static e_2 getRequestManager(Context context) {
        return e_2.a(context);
    }

    /**
     * 获取 {@link ImageRequestManager}
     *
     * @param context Context
     * @return ImageRequestManager
     */
    public static ImageRequestManager getCustomRequestManager(Context context) {
        // Throws ClassCastException if the returned manager is not an ImageRequestManager.
        return (ImageRequestManager) e_2.b(context);
    }

    /**
     * 获取 {@link ImageRequestManager}
     *
     * @param activity Activity
     * @return ImageRequestManager
     */
    public static ImageRequestManager getRequestManager(Activity activity) {
        return (ImageRequestManager) e_2.a(activity);
    }
}
