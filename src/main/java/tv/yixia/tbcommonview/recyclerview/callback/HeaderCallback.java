package tv.yixia.tbcommonview.recyclerview.callback;

import android.view.View;

/**
 * Pull-to-refresh header driven by touch handling; when onPull returns false, the move is left for
 * the list.
 */
public interface HeaderCallback {
    void setTouchXPosition(float x);

    void setListView(View listView);

    /**
     * Pull down the header by the given distance, return true if the pull is consumed.
     * Animate param is whether to animate the height change.
     */
    boolean onPull(float distance, float move, boolean animate, long delay);

    /**
     * Return true if the header is pulled enough to start refreshing.
     */
    boolean onRelease();

    /**
     * In PullRefreshHeader this switches to the finished state and plays the tip animation.
     */
    void startRefresh();

    /**
     * Full header height; visible heights above it count as pulled far enough.
     */
    int getHeaderMeasuredHeight();

    /**
     * Return real display view.
     */
    View getHeaderView();

    /**
     * Return current visible height.
     */
    int getVisibleHeight();
}
