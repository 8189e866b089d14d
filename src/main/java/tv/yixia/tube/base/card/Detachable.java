/*
 * Card view callback that BaseCardAdapter invokes when the view detaches from its window.
 */
package tv.yixia.tube.base.card;

/**
 * 可销毁的卡片View
 */

public interface Detachable {
    void onDetached();
}
