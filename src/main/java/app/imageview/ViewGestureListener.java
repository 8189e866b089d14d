/*
 * Handles double taps, flings and confirmed single taps for the zoomable view by reading and
 * writing its fields directly. A double tap first notifies any double-tap listener. If zooming is
 * allowed and the view is ready with a translation, the double tap then either records the
 * starting state of a quick-scale drag or starts a double-tap zoom animation. A fast, long enough
 * fling starts a pan animation toward a center projected from its velocity.
 */
package app.imageview;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * ViewGestureListener
 */
class ViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ScaleImageView view;
    final Context context;

    ViewGestureListener(ScaleImageView view, Context context) {
        super();
        this.view = view;
        this.context = context;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (this.view.doubleTapListener != null) {
            this.view.doubleTapListener.onDoubleTap(e);
        }
        if (this.view.zoomEnabled && this.view.ready && this.view.vTranslate != null) {
            this.view.setGestureDetector(context);
            if (this.view.quickScaleEnabled) {
                // Start a drag-to-zoom gesture from the double-tap point
                this.view.vCenterStart = new PointF(e.getX(), e.getY());
                // Copies the translation into a new point so later changes to vTranslate leave
                // this start snapshot untouched.
                this.view.vTranslateStart = new PointF(this.view.vTranslate.x, this.view.vTranslate.y);
                this.view.scaleStart = this.view.scale;
                this.view.isQuickScaling = true;
                this.view.isZooming = true;
                this.view.quickScaleLastDistance = -1f;
                this.view.quickScaleSCenter = this.view.viewToSourceCoord(this.view.vCenterStart);
                this.view.quickScaleVLastPoint = new PointF(e.getX(), e.getY());
                this.view.quickScaleSCenterStart = new PointF(this.view.quickScaleSCenter.x, this.view.quickScaleSCenter.y);
                this.view.quickScaleMoved = false;
                // Returns false, reporting the double tap as not consumed once the quick-scale
                // state is set.
                return false;
            } else {
                // Receives the tap in both source and view coordinates.
                this.view.doubleTapZoom(this.view.viewToSourceCoord(new PointF(e.getX(), e.getY())), new PointF(e.getX(), e.getY()));
                return true;
            }
        }
        // Reached when zooming is disabled or the view is not ready; returns the base listener's
        // double-tap-event result.
        return super.onDoubleTapEvent(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (this.view.flingListener != null) {
            // Runs before any check, so even a fling that is then rejected still sets flinging to
            // true.
            this.view.flingListener.setFlinging(true);
        }
        // Both axes are tested with OR: a fling moving 60 px in x and 10 px in y at 600 px/s in x
        // passes, while 40 px and 30 px fails the distance test.
        if (this.view.panEnabled && this.view.ready && this.view.vTranslate != null && e1 != null && e2 != null && (Math.abs(e1.getX() - e2.getX()) > 50
            || Math.abs(e1.getY() - e2.getY()) > 50) && (Math.abs(velocityX) > 500
            || Math.abs(velocityY) > 500) && !this.view.isZooming) {
            // Projects a quarter second of motion at fling speed, e.g. translate x 100 with
            // velocity 2000 gives 600.
            PointF vTranslateEnd = new PointF(this.view.vTranslate.x + (velocityX * 0.25f),
                this.view.vTranslate.y + (velocityY * 0.25f));
            // Converts the projected translation into the source point at the view center. With
            // width 1080, translate 600 and scale 2, the center is (540 - 600) / 2 = -30.
            float sCenterX = ((this.view.getWidth() / 2) - vTranslateEnd.x) / this.view.scale;
            float sCenterY = ((this.view.getHeight() / 2) - vTranslateEnd.y) / this.view.scale;
            ScaleImageView.AnimationBuilder builder = this.view.new AnimationBuilder(new PointF(sCenterX, sCenterY));
            builder.withEasing(1);
            // The pan animation cannot be interrupted.
            builder.withInterruptible(false);
            builder.withOrigin(3);
            builder.start();
            return true;
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        view.performClick();
        return true;
    }
}
