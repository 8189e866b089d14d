/*
 * Hands the application context to the shared ImageLoader2 instance through its init method.
 */
package tv.yixia.tube.db;

import tv.yixia.component.third.image.ImageLoader2;
import tv.yixia.tube.async.AppContext;

/**
 *  image loader初始器
 */
public class ImageLoaderInitializer {
    public static void initImageLoader() {

        // 全局的图片加载器
        ImageLoader2.getInstance().init(AppContext.getContext());
    }
}
