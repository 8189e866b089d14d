/*
 * Background view that paints its whole area with bgColor, then a top strip up to
 * miniFullColorHeight pixels high with the bgPaint colour. Once the view is taller than that strip
 * it also fills a quadratic Bézier bulge from (0, strip) to (width, strip) with its control point
 * at (assistPoint.x, 1.2 × height). Callers move the bulge sideways through setAssistPoint, and
 * size changes push it down. Colours follow the skin mode each time the view becomes visible,
 * unless a path colour was set.
 */
package tv.yixia.tbcommonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.kg.v1.skin.SkinChangeHelper;
import tv.yixia.tube.resource.ColorRes;

public class PullBezier2View extends View {
	// 画笔
	private Paint pathPaint;
	private Paint bgPaint;
	private Rect bgRect;
	private Path path;
	// 起始点
	private Point startPoint;
	// 结束点
	private Point endPoint;
	// 辅助点
	private Point assistPoint;

	private int viewWidth;
	private int viewHeight;
	private boolean bgEnable = true;
	private int bgColor = Color.WHITE;
	private int pathColor = Color.WHITE;
	private boolean bezierEnable = true;
	/**
	 * Strip height in pixels; it is also the y of both curve endpoints.
	 */
	private int miniFullColorHeight = 140;

	public PullBezier2View(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		bgColor = Color.WHITE;
		int color = getResources().getColor(ColorRes.theme_page_bg_F5F5F5_dmodel);
		miniFullColorHeight = 140;
		bgRect = new Rect();

		bgPaint = new Paint();
		bgPaint.setColor(color);
		bgPaint.setAntiAlias(true);
		bgPaint.setStyle(Paint.Style.FILL);

		pathPaint = new Paint();
		path = new Path();
		startPoint = new Point(0, miniFullColorHeight);
		endPoint = new Point(0, miniFullColorHeight);
		assistPoint = new Point(0, 0);
		pathPaint.setAntiAlias(true);
		pathPaint.setDither(true);
		pathPaint.setColor(color);
		pathPaint.setStyle(Paint.Style.FILL);
	}

	public Paint getPaint() {
		return pathPaint;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bgEnable) {
			canvas.drawColor(bgColor);
			canvas.drawRect(bgRect, bgPaint);
		}
		// Example: height 300 and strip 140 put the control point at y = 360, so the curve's
		// midpoint lies at 0.25*140 + 0.5*360 + 0.25*140 = 250.
		if (bezierEnable && viewHeight > miniFullColorHeight) {
			path.reset();
			path.moveTo(startPoint.x, startPoint.y);
			path.quadTo(assistPoint.x, assistPoint.y, endPoint.x, endPoint.y);
			canvas.drawPath(path, pathPaint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		endPoint.x = w;
		// Placing the control point below the bottom edge makes the curve bow downward within the
		// view.
		assistPoint.y = (int) (h * 1.2f);
		// The strip is clamped to the view height for short views.
		bgRect.set(0, 0, w, Math.min(h, miniFullColorHeight));
	}

	@Override
	public void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (visibility == VISIBLE) {
			// Picks day or night colours for the background and the strip each time the view
			// becomes visible.
			boolean defaultMode = SkinChangeHelper.getInstance().isDefaultMode();
			bgColor = getResources().getColor(defaultMode?ColorRes.theme_page_bg_FFFFFF_dmodel:ColorRes.theme_page_bg_FFFFFF_night);
			int color = getResources().getColor(defaultMode? ColorRes.theme_page_bg_F5F5F5_dmodel:ColorRes.theme_page_bg_F5F5F5_night);
			// Color.WHITE stands for no path colour set, so only a non-white colour from
			// setPathColor replaces the theme colour.
			if(pathColor != Color.WHITE){
				color = pathColor;
			}
			bgPaint.setColor(color);
			pathPaint.setColor(color);
		}
	}

	/**
	 * No invalidate here; the new x shows on the next draw.
	 */
	public void setAssistPoint(int distance){
		assistPoint.x = distance;
	}

	public void setBezierEnable(boolean enabled) {
		this.bezierEnable = enabled;
		invalidate();
	}

	/**
	 * 设置背景色
	 *  
	 * @param color
	 */
	public void setBgColor(int color) {
		// Not redrawn here, and replaced by the theme colour the next time the view becomes
		// visible.
		bgColor = color;
	}

	/**
	 * 设置边缘背景色开关
	 * 
	 * @param enabled
	 */
	public void setBgEnable(boolean enabled) {
		this.bgEnable = enabled;
		invalidate();
	}

	/**
	 * Moves the curve endpoints at once; bgRect keeps its old height until the next size change.
	 */
	public void setMiniFullColorHeight(int height) {
		this.miniFullColorHeight = height;
		startPoint.y = height;
		endPoint.y = height;
	}

	public void setPathColor(int color) {
		this.pathColor = color;
		pathPaint.setColor(color);
	}
}
