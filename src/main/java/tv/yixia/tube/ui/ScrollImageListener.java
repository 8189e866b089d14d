/*
 * Scroll listener that BaseListFragment attaches to its list. It pauses image loading for the
 * host's context while the list moves and resumes it when scrolling stops.
 */
package tv.yixia.tube.ui;

import android.support.v7.widget.RecyclerView;
import tv.yixia.component.third.image.ImageLoader2;

class ScrollImageListener extends RecyclerView.OnScrollListener {
    final BaseListFragment host;

    ScrollImageListener(BaseListFragment host) {
        this.host = host;
    }

    //滚动时暂停图片加载，停止滚动后恢复
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Loader errors are swallowed, so this scroll callback never throws.
        try {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                ImageLoader2.getInstance().pause(host.getContext());
            } else {
                ImageLoader2.getInstance().resume(host.getContext());
            }
        } catch (Throwable ingore) {
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
