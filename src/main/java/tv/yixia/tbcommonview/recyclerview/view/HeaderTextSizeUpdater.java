/*
 * Applies each animated float to the header's update tip as its text size in dip.
 */
package tv.yixia.tbcommonview.recyclerview.view;

import android.animation.ValueAnimator;
import android.util.TypedValue;

/**
 * 更新
 */
class HeaderTextSizeUpdater implements ValueAnimator.AnimatorUpdateListener {

    final PullRefreshHeader header;

    HeaderTextSizeUpdater(PullRefreshHeader header) {
        this.header = header;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // startFrameAnimation builds the animator with ofFloat(2, 15), hence the Float cast.
        header.updateTipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (Float) animation.getAnimatedValue());
    }
}
