/*
 * Lets the user drag an activity's page right with a ViewDragHelper and finishes the motion with
 * its own ValueAnimator. Touch events pass canSwipe before reaching the helper; DragCallback
 * captures the page, clamps it between 0 and the width and, on release, calls settleTo, which
 * moves the page frame by frame through moveTo. Both the drag and the animation go through
 * onMoved, which keeps fraction and tells the listener; drawChild reads fraction to fade the scrim
 * and shadow. While the settle animation runs, canSwipe blocks any new swipe.
 */
package tv.yixia.tbcommonview.swipeback;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import tv.yixia.tube.resource.DrawableRes;

/**
 * Holds an activity's page and lets the user drag it off to the right, from the left edge
 * (edgeOnly) or from anywhere. Let go past the threshold (a share of the width) the page slides
 * out and the listener hears onSwipeFinished; otherwise it slides back. The uncovered part is
 * darkened by a scrim and the page's left edge casts a shadow.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Asked on each touch: canSwipe must be true and isSwipeIntercepted false for a swipe.
     */
    public interface ISwipe {
        boolean canSwipe(MotionEvent event);

        boolean isSwipeIntercepted(MotionEvent event);
    }

    private final ViewDragHelper dragHelper;
    private final Drawable shadow;
    /**
     * The captured child, set in onViewCaptured; moveTo and settleTo use it, and they run only
     * after a capture.
     */
    private View page;

    private boolean touchEnabled = true;
    private boolean edgeOnly = true;
    private int shadowColor = 0x99000000;
    private float scrimAlpha = 0.5f;
    /**
     * Share of the width the page must pass on release to slide out; animationDuration below is in
     * milliseconds.
     */
    private float swipeThreshold = 0.5f;
    private int animationDuration = 300;
    private SwipeBackListener swipeListener;
    private ISwipe swipeCallback;

    /**
     * 0 at rest, 1 when the page's left edge reaches the right side; set only by onMoved.
     */
    private float fraction;
    private ValueAnimator settleAnimator;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        // Left edge tracking is what lets isEdgeTouched report a touch at the left edge when
        // edgeOnly is set.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        shadow = getResources().getDrawable(DrawableRes.bb_swipe_shadow_left);
        setWillNotDraw(false);
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    /**
     * Colour of the scrim over the uncovered part; its alpha is scaled by scrimAlpha.
     */
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setScrimAlpha(float scrimAlpha) {
        this.scrimAlpha = scrimAlpha;
    }

    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    public void setSwipeListener(SwipeBackListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void setEdgeOnly(boolean edgeOnly) {
        this.edgeOnly = edgeOnly;
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setSwipeCallback(ISwipe swipeCallback) {
        this.swipeCallback = swipeCallback;
    }

    private boolean canSwipe(MotionEvent ev) {
        return isEnabled() && touchEnabled && (settleAnimator == null || !settleAnimator.isRunning())
                && (swipeCallback == null || (swipeCallback.canSwipe(ev) && !swipeCallback.isSwipeIntercepted(ev)));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Cancelling drops any gesture the helper had begun tracking, so a blocked event cannot
        // leave a half-started drag behind.
        if (!canSwipe(ev)) {
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canSwipe(ev)) {
            return false;
        }
        dragHelper.processTouchEvent(ev);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean drawn = super.drawChild(canvas, child, drawingTime);
        if (child == page && fraction > 0) {
            int left = child.getLeft();
            // Scrim alpha is the colour's own alpha scaled by scrimAlpha and by the part still
            // covered: with the default 0x99 (153), scrimAlpha 0.5 and fraction 0.2 it is
            // (int)(153 × 0.5 × 0.8) = 61. The clip keeps it to the uncovered strip left of the
            // page.
            int scrim = (int) (Color.alpha(shadowColor) * scrimAlpha * (1 - fraction));
            canvas.save();
            canvas.clipRect(0, 0, left, getHeight());
            canvas.drawColor((scrim << 24) | (shadowColor & 0x00FFFFFF));
            canvas.restore();
            // The shadow sits just left of the page's edge, one intrinsic width wide, and fades
            // the same way: fraction 0.2 gives alpha 204.
            shadow.setBounds(left - shadow.getIntrinsicWidth(), child.getTop(), left, child.getBottom());
            shadow.setAlpha((int) (255 * (1 - fraction)));
            shadow.draw(canvas);
        }
        return drawn;
    }

    private void moveTo(int left) {
        // Moves by the difference from the current left, so the page lands at left from wherever
        // it is.
        page.offsetLeftAndRight(left - page.getLeft());
        onMoved(left);
    }

    private void onMoved(int left) {
        // For width 1080 and left 270, fraction is 0.25; min caps it at 1.
        fraction = Math.min(1f, Math.abs((float) left / getWidth()));
        if (swipeListener != null) {
            swipeListener.onScroll(fraction, ViewDragHelper.EDGE_LEFT);
        }
        invalidate();
    }

    /**
     * Slides the page to target over animationDuration, then reports a finished swipe if the page
     * has left the screen.
     */
    private void settleTo(final int target) {
        settleAnimator = ValueAnimator.ofInt(page.getLeft(), target);
        settleAnimator.setDuration(animationDuration);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
                // The listener hears onSwipeFinished only on the last frame of a slide out; a
                // slide back to 0 reports nothing.
                if (animation.getAnimatedFraction() >= 1f && target > 0 && swipeListener != null) {
                    swipeListener.onSwipeFinished();
                }
            }
        });
        settleAnimator.start();
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // With edgeOnly off, a touch anywhere on the page captures it.
            return !edgeOnly || dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            page = capturedChild;
            if (swipeListener != null) {
                swipeListener.onSwipeStart();
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A positive range is what lets the helper count horizontal movement as a drag when it
            // checks the touch slop.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the page between its resting place and the right edge, so it never moves left
            // of 0.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            onMoved(left);
        }

        /**
         * Only the release position decides: with width 1080 and threshold 0.5 the cut is 540, so
         * a release at 600 slides out to 1080 and one at 400 slides back to 0.
         */
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // the slide out or back is animated here, over animationDuration
            settleTo(releasedChild.getLeft() > getWidth() * swipeThreshold ? getWidth() : 0);
        }
    }
}
