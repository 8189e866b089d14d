/*
 * Listens to the header's tip text-size animation. Its start clears hidePending and pauses the
 * loading drawable. Its end hides the loading image and schedules the header's collapse.
 */
package tv.yixia.tbcommonview.recyclerview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HeaderAnimEndListener extends AnimatorListenerAdapter {

    final PullRefreshHeader header;

    HeaderAnimEndListener(PullRefreshHeader header) {
        this.header = header;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        header.resetLoadingAnim();
        if (header.hideRunnable == null){
            header.hideRunnable = new HideHeaderTask(this);
        }
        // A header taller than headerHeight collapses at once. Otherwise HideHeaderTask collapses
        // it after 1500 ms, unless a pull sets hidePending first.
        if (header.getVisibleHeight() > header.headerHeight) {
            header.finishRefresh(false, true);
            header.hidePending = true;
        } else {
            header.postDelayed(header.hideRunnable, 1500L);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        header.hidePending = false;
        header.stopLoadingAnim();
    }
}
