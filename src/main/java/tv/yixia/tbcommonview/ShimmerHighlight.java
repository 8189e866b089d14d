/*
 * Holds the shimmer settings as package-private fields that a builder fills from
 * ShimmerFrameLayout XML attributes or from chained setters. build() derives four gradient colours
 * and four stops from the shape, the two colours, intensity and dropoff; until then both arrays
 * are all zero. width and height turn either a fixed pixel size or a ratio of the drawn bounds
 * into the shimmer's size.
 */
package tv.yixia.tbcommonview;

import android.animation.ValueAnimator;
import android.content.res.TypedArray;
import android.graphics.Color;

import tv.yixia.tube.resource.StyleableIds;

/**
 * The look and timing of a shimmer: gradient colours and stops, size, tilt and animation.
 * Built through AlphaHighlightBuilder (masks the content's alpha) or ColorHighlightBuilder
 * (paints colours over the content).
 */
public class ShimmerHighlight {

    /**
     * Four gradient colours and their matching stop positions, index for index, both filled by
     * updateColors and updatePositions.
     */
    final int[] colors = new int[4];
    final float[] positions = new float[4];

    // 0 left to right, 1 top to bottom, 2 right to left, 3 bottom to top
    int direction = 0;
    int highlightColor = Color.WHITE;
    int baseColor = 0x4CFFFFFF;
    // 0 linear, 1 radial
    int shape = 0;
    int fixedWidth = 0;
    int fixedHeight = 0;
    float widthRatio = 1f;
    float heightRatio = 1f;
    /**
     * intensity and dropoff are fractions of the gradient that updatePositions turns into stops,
     * clamping each resulting stop into 0 to 1.
     */
    float intensity = 0f;
    float dropoff = 0.5f;
    float tilt = 20f;

    boolean clipToChildren = true;
    boolean autoStart = true;
    boolean alphaShimmer = true;

    /**
     * By default the animation repeats without end, restarting from the beginning, one second per
     * run, with no delay between runs.
     */
    int repeatCount = ValueAnimator.INFINITE;
    int repeatMode = ValueAnimator.RESTART;
    long animationDuration = 1000L;
    long repeatDelay;

    int width(int boundsWidth) {
        // A fixed size above zero wins. Otherwise the ratio is applied: widthRatio 0.5 on 301 px
        // bounds rounds 150.5 up to 151.
        return fixedWidth > 0 ? fixedWidth : Math.round(widthRatio * boundsWidth);
    }

    int height(int boundsHeight) {
        return fixedHeight > 0 ? fixedHeight : Math.round(heightRatio * boundsHeight);
    }

    void updateColors() {
        if (shape == 1) {
            // radial: bright centre fading out to the base colour
            colors[0] = highlightColor;
            colors[1] = highlightColor;
            colors[2] = baseColor;
            colors[3] = baseColor;
        } else {
            // linear: a bright band between base colour edges
            colors[0] = baseColor;
            colors[1] = highlightColor;
            colors[2] = highlightColor;
            colors[3] = baseColor;
        }
    }

    void updatePositions() {
        if (shape == 1) {
            positions[0] = 0f;
            positions[1] = Math.min(intensity, 1f);
            // With intensity 0 and dropoff 0.5 the radial stops are 0, 0, 0.5, 1: highlight at the
            // centre, fading to the base colour by halfway out.
            positions[2] = Math.min(intensity + dropoff, 1f);
            positions[3] = 1f;
        } else {
            // intensity widens the full-bright middle, dropoff the fading edges around it
            positions[0] = Math.max((1f - intensity - dropoff) / 2f, 0f);
            // The 0.001 keeps the two middle stops apart even when intensity is 0; with intensity
            // 0 and dropoff 0.5 the stops are 0.25, 0.4995, 0.5005, 0.75.
            positions[1] = Math.max((1f - intensity - 0.001f) / 2f, 0f);
            positions[2] = Math.min((1f + intensity + 0.001f) / 2f, 1f);
            positions[3] = Math.min((1f + intensity + dropoff) / 2f, 1f);
        }
    }

    /**
     * T is the concrete builder, so the setters return that subclass through getThis and chained
     * calls keep its own methods.
     */
    public abstract static class Builder<T extends Builder<T>> {
        final ShimmerHighlight shimmer = new ShimmerHighlight();

        protected abstract T getThis();

        /**
         * Reads the ShimmerFrameLayout attributes; absent ones keep the current values.
         */
        T consumeAttributes(TypedArray a) {
            shimmer.clipToChildren = a.getBoolean(StyleableIds.ShimmerFrameLayout_shimmer_clip_to_children, shimmer.clipToChildren);
            shimmer.autoStart = a.getBoolean(StyleableIds.ShimmerFrameLayout_shimmer_auto_start, shimmer.autoStart);
            shimmer.direction = a.getInt(StyleableIds.ShimmerFrameLayout_shimmer_direction, shimmer.direction);
            shimmer.shape = a.getInt(StyleableIds.ShimmerFrameLayout_shimmer_shape, shimmer.shape);
            shimmer.tilt = a.getFloat(StyleableIds.ShimmerFrameLayout_shimmer_tilt, shimmer.tilt);
            shimmer.dropoff = a.getFloat(StyleableIds.ShimmerFrameLayout_shimmer_dropoff, shimmer.dropoff);
            shimmer.intensity = a.getFloat(StyleableIds.ShimmerFrameLayout_shimmer_intensity, shimmer.intensity);
            shimmer.fixedWidth = a.getDimensionPixelSize(StyleableIds.ShimmerFrameLayout_shimmer_fixed_width, shimmer.fixedWidth);
            shimmer.fixedHeight = a.getDimensionPixelSize(StyleableIds.ShimmerFrameLayout_shimmer_fixed_height, shimmer.fixedHeight);
            shimmer.widthRatio = a.getFloat(StyleableIds.ShimmerFrameLayout_shimmer_width_ratio, shimmer.widthRatio);
            shimmer.heightRatio = a.getFloat(StyleableIds.ShimmerFrameLayout_shimmer_height_ratio, shimmer.heightRatio);
            shimmer.repeatCount = a.getInt(StyleableIds.ShimmerFrameLayout_shimmer_repeat_count, shimmer.repeatCount);
            shimmer.repeatMode = a.getInt(StyleableIds.ShimmerFrameLayout_shimmer_repeat_mode, shimmer.repeatMode);
            // The current long values are narrowed to int as defaults, and the result is widened
            // back.
            shimmer.repeatDelay = a.getInt(StyleableIds.ShimmerFrameLayout_shimmer_repeat_delay, (int) shimmer.repeatDelay);
            shimmer.animationDuration = a.getInt(StyleableIds.ShimmerFrameLayout_shimmer_duration, (int) shimmer.animationDuration);
            // The alpha defaults come from the current colours, so an absent attribute gives back
            // the same alpha byte, up to the truncation in withAlpha.
            float baseAlpha = a.getFloat(StyleableIds.ShimmerFrameLayout_shimmer_base_alpha, Color.alpha(shimmer.baseColor) / 255f);
            float highlightAlpha = a.getFloat(StyleableIds.ShimmerFrameLayout_shimmer_highlight_alpha, Color.alpha(shimmer.highlightColor) / 255f);
            // Only the alpha bytes change here; the RGB parts keep their current values.
            shimmer.baseColor = withAlpha(shimmer.baseColor, baseAlpha);
            shimmer.highlightColor = withAlpha(shimmer.highlightColor, highlightAlpha);
            return getThis();
        }

        public T setAutoStart(boolean autoStart) {
            shimmer.autoStart = autoStart;
            return getThis();
        }

        public T setDuration(long millis) {
            shimmer.animationDuration = millis;
            return getThis();
        }

        public ShimmerHighlight build() {
            // Derives the arrays from the fields as they stand now and returns the builder's own
            // instance, so setters called after build change that object but not its arrays.
            shimmer.updateColors();
            shimmer.updatePositions();
            return shimmer;
        }

        static int withAlpha(int color, float alpha) {
            // Alpha is clamped to 0..1 and truncated, so 0.5 gives 127, then placed in the top
            // byte over the colour's RGB.
            int alphaByte = (int) (Math.min(1f, Math.max(0f, alpha)) * 255f);
            return (alphaByte << 24) | (color & 0x00FFFFFF);
        }
    }

    /**
     * Masks the content: transparent where the base alpha is low, visible under the highlight.
     */
    public static class AlphaHighlightBuilder extends Builder<AlphaHighlightBuilder> {
        public AlphaHighlightBuilder() {
            shimmer.alphaShimmer = true;
        }

        @Override
        protected AlphaHighlightBuilder getThis() {
            return this;
        }
    }

    /**
     * Paints the base and highlight colours over the content.
     */
    public static class ColorHighlightBuilder extends Builder<ColorHighlightBuilder> {
        public ColorHighlightBuilder() {
            shimmer.alphaShimmer = false;
        }

        @Override
        ColorHighlightBuilder consumeAttributes(TypedArray a) {
            // The shared attributes, the two alpha attributes among them, are applied first, so
            // the colour attributes below act on colours that already carry those alphas.
            super.consumeAttributes(a);
            if (a.hasValue(StyleableIds.ShimmerFrameLayout_shimmer_base_color)) {
                int base = a.getColor(StyleableIds.ShimmerFrameLayout_shimmer_base_color, shimmer.baseColor);
                // Only the RGB of base_color is taken; the alpha already set from base_alpha
                // stays.
                shimmer.baseColor = (shimmer.baseColor & 0xFF000000) | (base & 0x00FFFFFF);
            }
            // highlight_color replaces the whole highlight colour, alpha included, so it overrides
            // any highlight_alpha read above.
            shimmer.highlightColor = a.getColor(StyleableIds.ShimmerFrameLayout_shimmer_highlight_color, shimmer.highlightColor);
            return this;
        }

        @Override
        protected ColorHighlightBuilder getThis() {
            return this;
        }
    }
}
