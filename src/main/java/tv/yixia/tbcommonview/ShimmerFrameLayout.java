/*
 * Hosts a ShimmerDrawable that is painted after the children in dispatchDraw and resized to the
 * layout in onLayout. The drawable has this view as its callback and is accepted by
 * verifyDrawable, so its invalidations redraw the layout. Its ShimmerHighlight config comes from
 * XML attributes or from defaults. Attaching to a window starts it only if the config asks for
 * auto start, and detaching always stops it.
 */
package tv.yixia.tbcommonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import tv.yixia.tube.resource.StyleableIds;

/**
 * A layout that draws a shimmer over its children.
 */
public class ShimmerFrameLayout extends FrameLayout {

	// Paint used for the hardware layer
	private final Paint layerPaint = new Paint();

	// The drawable used to paint the shimmer over the children
	private final ShimmerDrawable shimmer = new ShimmerDrawable();

	public ShimmerFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		setWillNotDraw(false);
		// Together with verifyDrawable, this lets the drawable's invalidations repaint the layout.
		shimmer.setCallback(this);
		// Without attributes the default alpha highlight is used.
		if (attrs == null) {
			setShimmer(new ShimmerHighlight.AlphaHighlightBuilder().build());
			return;
		}

		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ShimmerFrameLayout, 0,0);
		try {
			// The colour highlight is used only when shimmer_colored is present and true;
			// otherwise the alpha highlight reads the remaining attributes.
			ShimmerHighlight.Builder builder = a.hasValue(StyleableIds.ShimmerFrameLayout_shimmer_colored) &&
					a.getBoolean(StyleableIds.ShimmerFrameLayout_shimmer_colored, false) ?
					new ShimmerHighlight.ColorHighlightBuilder() : new ShimmerHighlight.AlphaHighlightBuilder();
					setShimmer(builder.consumeAttributes(a).build());
		} finally {
			// Recycled in finally so the array is released even if reading attributes throws.
			a.recycle();
		}
	}

	/**
	 * Stop the shimmer animation.
	 */
	public void stopShimmer() {
		shimmer.stop();
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		shimmer.draw(canvas);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		shimmer.startIfAutoStart();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopShimmer();
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		int width = getWidth();
		int height = getHeight();
		shimmer.setBounds(0, 0, width, height);
	}

	@Override
	protected boolean verifyDrawable(Drawable drawable) {
		return super.verifyDrawable(drawable) || (drawable == shimmer);
	}

	public ShimmerFrameLayout setShimmer(ShimmerHighlight config) {

		shimmer.setConfig(config);

		// Choose the layer type based on what is being requested
		if (config != null && config.clipToChildren) {
			setLayerType(LAYER_TYPE_HARDWARE, layerPaint);
		} else {
			setLayerType(LAYER_TYPE_NONE, null);
		}

		return this;
	}

	/**
	 * Start the shimmer animation.
	 */
	public void startShimmer() {
		shimmer.start();
	}
}
