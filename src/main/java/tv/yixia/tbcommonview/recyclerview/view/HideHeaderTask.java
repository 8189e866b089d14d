/*
 * Delayed task, posted by HeaderAnimEndListener, that collapses the refreshed header.
 */
package tv.yixia.tbcommonview.recyclerview.view;

/**
 * 延迟隐藏头部
 */
class HideHeaderTask implements Runnable {

    final HeaderAnimEndListener owner;

    HideHeaderTask(HeaderAnimEndListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Skips when a pull or an earlier collapse already set hidePending.
        if (!owner.header.hidePending) {
            owner.header.finishRefresh(false, true);
            owner.header.hidePending = true;
        }
    }
}
