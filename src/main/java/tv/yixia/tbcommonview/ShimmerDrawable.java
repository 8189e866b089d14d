/*
 * Paints a moving gradient band over its bounds, configured by a ShimmerHighlight. setConfig picks
 * the blend mode, builds a shader sized to the bounds and rebuilds the animator. Bounds changes
 * rebuild the shader and may auto-start the animation. Each frame invalidates the drawable, and
 * draw turns the animated fraction into a rotated, translated shader matrix before filling the
 * clip rectangle.
 */
package tv.yixia.tbcommonview;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class ShimmerDrawable extends Drawable {
    private ShimmerHighlight config;

    /**
     * Reused across animator rebuilds: setupAnimator strips all listeners from the old animator
     * and adds this one to the new one.
     */
    private final ValueAnimator.AnimatorUpdateListener updateListener = new InvalidateUpdateListener(this);
    private final Paint paint;
    private final Rect clipBounds;
    private final Matrix matrix;
    private ValueAnimator animator;

    public ShimmerDrawable() {
        paint = new Paint();
        clipBounds = new Rect();
        matrix = new Matrix();

        paint.setAntiAlias(true);
    }

    private void updateShader() {
        final Rect bounds = getBounds();
        final int boundsWidth = bounds.width();
        final int boundsHeight = bounds.height();
        // Zero-sized bounds keep whatever shader was set before, or none, in which case draw
        // returns early.
        if (boundsWidth == 0 || boundsHeight == 0) {
            return;
        }

        final ShimmerHighlight config = this.config;
        if (config == null) {
            return;
        }

        final int width = config.width(boundsWidth);
        final int height = config.height(boundsHeight);

        final Shader shader;
        // Shape 1 is radial, anything else is linear.
        if (config.shape == 1) {
            double longerSide = Math.max(width, height);
            // Half the diagonal of a square on the longer side, e.g. 100 gives about 70.7, so a
            // centred circle reaches every corner.
            double radius = longerSide / Math.sqrt(2);
            shader = new RadialGradient(
                    width / 2f, height / 2f, (float) radius,
                    config.colors, config.positions, Shader.TileMode.CLAMP);
        } else {
            // Directions 1 and 3 run vertically.
            boolean vertical = config.direction == 1
                    || config.direction == 3;

            // The gradient runs from the origin along one axis, e.g. for a 200x50 band it ends at
            // (0,50) when vertical and at (200,0) otherwise.
            int endX = vertical ? 0 : width;
            int endY = vertical ? height : 0;

            shader = new LinearGradient(
                    0, 0, endX, endY,
                    config.colors, config.positions, Shader.TileMode.CLAMP);
        }
        paint.setShader(shader);
    }

    private void setupAnimator() {
        final ShimmerHighlight config = this.config;
        if (config == null) {
            return;
        }

        boolean started = false;
        if (animator != null) {
            // Remembers whether the old animator was running so a config change restarts the new
            // one.
            started = animator.isStarted();
            animator.cancel();
            animator.removeAllUpdateListeners();
        }

        // The end value adds the delay-to-duration ratio to 1, and the duration covers both the
        // sweep and the delay.
        animator = ValueAnimator.ofFloat(0f, 1f + config.repeatDelay / config.animationDuration);
        animator.setRepeatMode(config.repeatMode);
        animator.setRepeatCount(config.repeatCount);
        animator.setDuration(config.animationDuration + config.repeatDelay);
        animator.addUpdateListener(updateListener);

        if (started) {
            animator.start();
        }
    }

    public void setConfig(ShimmerHighlight config) {
        this.config = config;
        if (config != null) {
            // DST_IN keeps the existing pixels and scales their alpha by the gradient; SRC_IN
            // paints gradient colours only where content already exists.
            paint.setXfermode(new PorterDuffXfermode(
                    config.alphaShimmer ? PorterDuff.Mode.DST_IN : PorterDuff.Mode.SRC_IN));
        }
        updateShader();
        setupAnimator();

        this.invalidateSelf();
    }

    /**
     * Starts the animation if automatic start property is enabled.
     */
    void startIfAutoStart() {
        // A callback is required so the animation starts only once something can receive the
        // invalidations.
        if (animator != null
                && !animator.isStarted()
                && config != null
                && config.autoStart
                && getCallback() != null) {
            animator.start();
        }
    }

    /**
     * Starts the shimmer animation.
     */
    public void start() {
        if (animator == null || isRunning() || getCallback() == null) {
            return;
        }
        animator.start();
    }

    /**
     * Stops the shimmer animation.
     */
    public void stop() {
        if (animator != null && isRunning()) {
            animator.cancel();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (config == null || paint.getShader() == null) {
            return;
        }
        float tangent = (float) Math.tan(Math.toRadians(config.tilt));
        // The sweep distance adds the slant from the tilt, e.g. a 100x40 clip at tilt 20 (tan
        // about 0.364) gives translateWidth of about 100 + 14.6 = 114.6.
        float translateHeight = clipBounds.height() + clipBounds.width() * tangent;
        float translateWidth = clipBounds.width() + tangent * clipBounds.height();

        float dy = 0f;
        float dx;
        float offset;
        if (animator != null) {
            offset = animator.getAnimatedFraction();
        } else {
            offset = 0f;
        }

        // Directions 1 and 3 move the highlight vertically, the others horizontally.
        switch (config.direction) {
            case 1:
                dy = lerp(-translateHeight, translateHeight, offset);
                dx = 0f;
                break;
            case 2:
                // Fraction 0 puts the band at +translateWidth and fraction 1 at -translateWidth.
                dx = lerp(translateWidth, -translateWidth, offset);
                break;
            case 3:
                dy = lerp(translateHeight, -translateHeight, offset);
                dx = 0f;
                break;
            default:
                dx = lerp(-translateWidth, translateWidth, offset);
                break;
        }

        matrix.reset();
        // Rotation about the clip centre is applied before the translation, so the band moves
        // along screen axes rather than its tilted axis.
        matrix.setRotate(config.tilt, clipBounds.width() / 2f, clipBounds.height() / 2f);
        matrix.postTranslate(dx, dy);
        paint.getShader().setLocalMatrix(matrix);
        canvas.drawRect(clipBounds, paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // No-Op
    }

    @Override
    public int getOpacity() {
        // No config also reports opaque.
        return config != null && (config.clipToChildren || config.alphaShimmer)
                ? PixelFormat.TRANSLUCENT
                : PixelFormat.OPAQUE;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        final int width = bounds.width();
        final int height = bounds.height();
        clipBounds.set(0, 0, width, height);
        updateShader();
        startIfAutoStart();
    }

    public boolean isRunning() {
        return animator != null && animator.isStarted();
    }

    private float lerp(float startValue, float endValue, float fraction) {
        // E.g. lerp(-100, 100, 0.25) gives -100 + 0.25 * 200 = -50.
        return startValue + fraction * (endValue - startValue);
    }
}
