/*
 * Copies each animated int from the header's height animator into setVisibleHeight.
 */
package tv.yixia.tbcommonview.recyclerview.view;

import android.animation.ValueAnimator;

/**
 * 拉取视图的更新
 */
class HeaderHeightUpdater implements ValueAnimator.AnimatorUpdateListener {

    final PullRefreshHeader header;

    HeaderHeightUpdater(PullRefreshHeader header) {
        this.header = header;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds because animateToHeight fills the animator with setIntValues.
        header.setVisibleHeight((Integer) animation.getAnimatedValue());
    }
}
