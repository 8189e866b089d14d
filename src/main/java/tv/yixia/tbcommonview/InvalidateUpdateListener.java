/*
 * Redraws a ShimmerDrawable on every animator frame by invalidating it, so draw picks up the new
 * animated fraction.
 */
package tv.yixia.tbcommonview;

import android.animation.ValueAnimator;

class InvalidateUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ShimmerDrawable drawable;

    InvalidateUpdateListener(ShimmerDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        drawable.invalidateSelf();
    }
}
