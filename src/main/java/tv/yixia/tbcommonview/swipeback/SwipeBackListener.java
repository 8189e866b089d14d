package tv.yixia.tbcommonview.swipeback;

/**
 * Hears a page being swiped away from the left edge.
 */
public interface SwipeBackListener {

    void onSwipeStart();

    /**
     * offset: the share of the page's width moved so far (0 to 1); orientation: the edge dragged
     * from (ViewDragHelper.EDGE_LEFT).
     */
    void onScroll(float offset, int orientation);

    /**
     * The page has left the screen.
     */
    void onSwipeFinished();
}
