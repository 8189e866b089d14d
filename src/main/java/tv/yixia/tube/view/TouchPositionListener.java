/*
 * Stores each touch's coordinates, relative to the anchor view, on the helper and returns false so
 * clicks and long-press detection still receive the event.
 */
package tv.yixia.tube.view;

import android.view.MotionEvent;
import android.view.View;

class TouchPositionListener implements View.OnTouchListener {
  final PopupListHelper helper;

  TouchPositionListener(PopupListHelper helper) {
    this.helper = helper;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    helper.touchX = event.getX();
    helper.touchY = event.getY();
    return false;
  }
}
