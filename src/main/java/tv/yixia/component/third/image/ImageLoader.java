package tv.yixia.component.third.image;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;

public final class ImageLoader {

    /**
     * The Glide instance itself, not a request manager.
     */
    public static Glide getGlide(Context context) {
        return Glide.get(context);
    }

    /**
     * 获取 {@link ImageRequestManager}
     *
     * @param context Context
     * @return ImageRequestManager
     */
    public static ImageRequestManager getCustomRequestManager(Context context) {
        // Throws ClassCastException if the returned manager is not an ImageRequestManager.
        return (ImageRequestManager) Glide.with(context);
    }

    /**
     * 获取 {@link ImageRequestManager}
     *
     * @param activity Activity
     * @return ImageRequestManager
     */
    public static ImageRequestManager getRequestManager(Activity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }
}
