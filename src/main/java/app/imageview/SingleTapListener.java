/*
 * Turns each confirmed single tap into a click on the view and returns true, so the tap counts as
 * handled.
 */
package app.imageview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * SingleTapListener
 */
class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
    final ScaleImageView view;
    SingleTapListener(ScaleImageView view) {
        super();
        this.view = view;
    }
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        view.performClick();
        return true;
    }
}
