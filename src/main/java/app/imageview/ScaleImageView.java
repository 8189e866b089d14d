package app.imageview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

/**
 * An image view that zooms and pans its image. The image first fits the view; a double tap zooms
 * in on the tapped point (or back out), a double tap then drag zooms with the drag (quick scale),
 * a drag pans a zoomed image and a fling carries it on. Source coordinates are the image's own
 * pixels; view coordinates are source * scale + vTranslate.
 */
public class ScaleImageView extends ImageView {

    /**
     * Hears whether the image is being flung.
     */
    public interface FlingListener {
        void setFlinging(boolean flinging);
    }

    GestureDetector.OnDoubleTapListener doubleTapListener;
    FlingListener flingListener;

    boolean zoomEnabled = true;
    boolean panEnabled = true;
    boolean quickScaleEnabled = true;
    boolean ready;

    float scale;
    float scaleStart;
    private float minScale;
    PointF vTranslate;
    PointF vTranslateStart;

    // quick scale: the double-tap point, in view and source coordinates, and the drag so far
    PointF vCenterStart;
    PointF quickScaleSCenter;
    PointF quickScaleSCenterStart;
    PointF quickScaleVLastPoint;
    float quickScaleLastDistance;
    boolean quickScaleMoved;
    boolean isQuickScaling;
    boolean isZooming;

    private GestureDetector detector;
    private final PointF vLastTouch = new PointF();
    private final Matrix matrix = new Matrix();
    private ValueAnimator animator;
    private boolean animationInterruptible = true;

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        setGestureDetector(context);
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        doubleTapListener = listener;
    }

    public void setFlingListener(FlingListener listener) {
        flingListener = listener;
    }

    void setGestureDetector(Context context) {
        detector = new GestureDetector(context, zoomEnabled || panEnabled
                ? new ViewGestureListener(this, context) : new SingleTapListener(this));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        Drawable d = getDrawable();
        ready = d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0;
        if (!ready) {
            return;
        }
        minScale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        scale = minScale;
        vTranslate = new PointF();
        applyMatrix();
    }

    PointF viewToSourceCoord(PointF v) {
        return new PointF((v.x - vTranslate.x) / scale, (v.y - vTranslate.y) / scale);
    }

    /**
     * Keeps the image filling the view where it is larger, centred where it is smaller, then
     * draws it.
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        float w = d.getIntrinsicWidth() * scale;
        float h = d.getIntrinsicHeight() * scale;
        vTranslate.x = w <= getWidth() ? (getWidth() - w) / 2 : Math.max(getWidth() - w, Math.min(0, vTranslate.x));
        vTranslate.y = h <= getHeight() ? (getHeight() - h) / 2 : Math.max(getHeight() - h, Math.min(0, vTranslate.y));
        matrix.setScale(scale, scale);
        matrix.postTranslate(vTranslate.x, vTranslate.y);
        setImageMatrix(matrix);
    }

    /**
     * Places source point sCenter at view point vPoint at the given scale.
     */
    private void placeAt(float newScale, PointF sCenter, PointF vPoint) {
        scale = newScale;
        vTranslate.set(vPoint.x - sCenter.x * scale, vPoint.y - sCenter.y * scale);
        applyMatrix();
    }

    /**
     * Zooms in to twice the fitted scale around sCenter, or back to the fitted scale.
     */
    void doubleTapZoom(PointF sCenter, PointF vFocus) {
        float target = scale < minScale * 1.5f ? minScale * 2 : minScale;
        AnimationBuilder builder = new AnimationBuilder(target, sCenter);
        builder.withEasing(2);
        builder.withInterruptible(false);
        builder.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!ready) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (animator != null && animator.isRunning() && animationInterruptible) {
                animator.cancel();
            }
            if (flingListener != null) {
                flingListener.setFlinging(false);
            }
            vLastTouch.set(event.getX(), event.getY());
        }
        boolean handled = detector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (isQuickScaling) {
                    // dragging down zooms in, up zooms out, around the double-tap point
                    float distance = event.getY() - vCenterStart.y;
                    quickScaleMoved |= Math.abs(distance) > 5;
                    quickScaleLastDistance = distance;
                    quickScaleVLastPoint.set(event.getX(), event.getY());
                    float newScale = Math.max(minScale, scaleStart * (1 + distance / getHeight() * 2));
                    placeAt(newScale, quickScaleSCenterStart, vCenterStart);
                } else if (panEnabled && scale > minScale) {
                    vTranslate.offset(event.getX() - vLastTouch.x, event.getY() - vLastTouch.y);
                    applyMatrix();
                }
                vLastTouch.set(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isQuickScaling) {
                    isQuickScaling = false;
                    isZooming = false;
                    if (!quickScaleMoved) {
                        doubleTapZoom(quickScaleSCenterStart, vCenterStart);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return handled || super.onTouchEvent(event);
    }

    /**
     * Animates the image so that a source point ends up in the middle of the view, at a scale.
     */
    class AnimationBuilder {
        private final float targetScale;
        private final PointF sCenter;
        private int easing = 2;
        private boolean interruptible = true;
        private int origin;

        AnimationBuilder(PointF sCenter) {
            this(scale, sCenter);
        }

        AnimationBuilder(float targetScale, PointF sCenter) {
            this.targetScale = targetScale;
            this.sCenter = sCenter;
        }

        /**
         * 1 decelerates, 2 accelerates then decelerates.
         */
        AnimationBuilder withEasing(int easing) {
            this.easing = easing;
            return this;
        }

        /**
         * Whether a touch stops the animation.
         */
        AnimationBuilder withInterruptible(boolean interruptible) {
            this.interruptible = interruptible;
            return this;
        }

        /**
         * What started it (a fling, a double tap...).
         */
        AnimationBuilder withOrigin(int origin) {
            this.origin = origin;
            return this;
        }

        void start() {
            if (animator != null) {
                animator.cancel();
            }
            final float startScale = scale;
            final PointF vMiddle = new PointF(getWidth() / 2f, getHeight() / 2f);
            final PointF sStart = viewToSourceCoord(vMiddle);
            animationInterruptible = interruptible;
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(500);
            animator.setInterpolator(easing == 1 ? new DecelerateInterpolator() : new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float f = (Float) animation.getAnimatedValue();
                    PointF s = new PointF(sStart.x + (sCenter.x - sStart.x) * f, sStart.y + (sCenter.y - sStart.y) * f);
                    placeAt(startScale + (targetScale - startScale) * f, s, vMiddle);
                }
            });
            animator.start();
        }
    }
}
