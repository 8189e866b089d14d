/*
 * Runnable that clears Glide's memory cache when run; ImageManager posts it to the main thread.
 */
package tv.yixia.component.third.image;

import android.content.Context;

class ClearMemoryTask implements Runnable {

    final ImageManager manager;
    final Context context;

    ClearMemoryTask(ImageManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        ImageLoader.getGlide(context).clearMemory();
    }
}
