/*
 * Draws a solid triangle pointing down: its top edge spans the full width at y 0 and the apex sits
 * at the bottom centre. The intrinsic width and height report the same sizes truncated to int, so
 * an ImageView wrapping it sizes itself to the triangle.
 */
package tv.yixia.tube.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

class TriangleDrawable extends Drawable {
  final PopupListHelper helper;
  final int color;
  final float width;
  final float height;

  TriangleDrawable(PopupListHelper helper, int color, float width, float height) {
    this.helper = helper;
    this.color = color;
    this.width = width;
    this.height = height;
  }

  @Override
  public void draw(Canvas canvas) {

    Path path = new Path();
    Paint paint = new Paint();
    paint.setColor(color);
    paint.setStyle(Paint.Style.FILL);
    // Drawing starts at the canvas origin; the drawable's bounds are not consulted.
    path.moveTo(0, 0);
    path.lineTo(width, 0);
    path.lineTo(width / 2, height);
    path.close();
    canvas.drawPath(path, paint);
  }

  @Override
  public void setAlpha(int alpha) {
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public int getIntrinsicWidth() {
    return (int) width;
  }

  @Override
  public int getIntrinsicHeight() {
    return (int) height;
  }
}
