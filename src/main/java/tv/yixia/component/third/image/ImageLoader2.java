package tv.yixia.component.third.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * The shared image loader the app calls; each call is handed on to {@link ImageManager}.
 */
public class ImageLoader2 {

    private static final ImageLoader2 instance = new ImageLoader2();

    private final ImageManager imageManager = new ImageManager();

    public static ImageLoader2 getInstance() {
        return instance;
    }

    /**
     * Sets Glide up with BbAppGlideModule ahead of the first load.
     */
    public void init(Context context) {
        ImageLoader.getGlide(context);
    }

    public void loadImage(Context context, ImageView view, String imageUrl, int placeHolder) {
        imageManager.load(context, view, imageUrl, placeHolder);
    }

    public void pause(Context context) {
        imageManager.pauseRequests(context);
    }

    public void resume(Context context) {
        imageManager.resumeRequests(context);
    }

    public void clearMemory(Context context) {
        imageManager.clearMemory(context);
    }

    public void onTrimMemory(Context context, int level) {
        imageManager.trimMemory(context, level);
    }
}
