/*
 * Runnable that clears Glide's disk cache when run; ImageManager submits it to a thread pool
 * rather than running it on the caller's thread.
 */
package tv.yixia.component.third.image;

import android.content.Context;

/**
 * 清除磁盘缓存
 */
class ClearDiskCacheTask implements Runnable {

    final ImageManager manager;
    final Context context;

    ClearDiskCacheTask(ImageManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        ImageLoader.getGlide(context).clearDiskCache();
    }
}
