/*
 * Front end for image work: it checks that a Context can still take requests, frees Glide memory
 * on trim callbacks, clears caches through ClearDiskCacheTask and ClearMemoryTask, pauses and
 * resumes requests, and starts URL loads into an ImageView with a placeholder. Loads go through
 * ImageLoader's request managers, so they are scoped to an Activity when one is given.
 */
package tv.yixia.component.third.image;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

import app.thread.MainHandler;
import app.thread.ThreadPoolManager;

public class ImageManager implements ImageManagerApi {

    /**
     * Null is invalid; an Activity is invalid once finishing or, from API 17 where isDestroyed
     * exists, destroyed; any other Context, such as the application context, counts as valid.
     */
    public static boolean isValidContext(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return false;
                }
            } else {
                if (activity.isFinishing()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 根据 {@link ComponentCallbacks2#onTrimMemory(int)}回调的等级值来释放一些内存
     */
    public void trimMemory(Context context, int level) {
        if (context == null) {
            return;
        }
        try {
            // UI_HIDDEN frees the memory cache; every other level is forwarded unchanged.
            if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                ImageLoader.getGlide(context).clearMemory();
            } else {
                ImageLoader.getGlide(context).onTrimMemory(level);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除磁盘缓存
     */
    public void clearDiskCache(Context context) {
        if (context == null) {
            return;
        }
        // Glide requires disk cache clearing off the main thread, hence the thread pool; this call
        // returns before the cache is cleared.
        ThreadPoolManager.getInstance().submit(new ClearDiskCacheTask(this, context));
    }

    /**
     * 清除内存缓存
     */
    public void clearMemory(Context context) {
        if (context == null) {
            return;
        }
        // Glide's clearMemory must run on the main thread, so the task is handed to MainHandler.
        MainHandler.getInstance().runOnMainThread(new ClearMemoryTask(this, context));
    }

    /**
     * Only a null check guards pausing, while resumeRequests also rejects finishing or destroyed
     * Activities through isValidContext.
     */
    public void pauseRequests(Context context) {
        if (context != null) {
            ImageLoader.getCustomRequestManager(context).pauseRequests();
        }
    }

    public void resumeRequests(Context context) {
        if (isValidContext(context)) {
            ImageLoader.getCustomRequestManager(context).resumeRequests();
        }
    }

    public void load(Activity activity, ImageView view, String imageUrl, int placeHolder) {
        if (!isValidContext(activity)) {
            return;
        }
        ImageRequestBuilder<Drawable> requestBuilder = ImageLoader.getRequestManager(activity).loadUrl(imageUrl);
        requestBuilder.withPlaceholder(placeHolder);
        requestBuilder.into(new DrawableImageViewTarget(view));
    }

    /**
     * An Activity gets its manager from getRequestManager and any other Context from
     * getCustomRequestManager; both paths then set the placeholder and load into a
     * DrawableImageViewTarget for the view.
     */
    public void load(Context context, ImageView view, String imageUrl, int placeHolder) {
        if (!isValidContext(context)) {
            return;
        }
        ImageRequestBuilder<Drawable> requestBuilder;
        if (context instanceof Activity) {
            requestBuilder = ImageLoader.getRequestManager((Activity) context).loadUrl(imageUrl);
        } else {
            requestBuilder = ImageLoader.getCustomRequestManager(context).loadUrl(imageUrl);
        }
        requestBuilder.withPlaceholder(placeHolder);
        requestBuilder.into(new DrawableImageViewTarget(view));
    }
}
