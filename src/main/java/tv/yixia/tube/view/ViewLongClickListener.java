/*
 * Long-press handler for a plain anchor view: after the listener's veto check it records the view
 * itself as the pressed item at position 0 and opens the popup at the last touch point.
 */
package tv.yixia.tube.view;

import android.view.View;

class ViewLongClickListener implements View.OnLongClickListener {
  final PopupListHelper helper;

  ViewLongClickListener(PopupListHelper helper) {
    this.helper = helper;
  }

  @Override
  public boolean onLongClick(View view) {
    if (helper.listener != null) {
      boolean shouldContinue = helper.listener.onItemLongClick(view, view, 0);
      if (!shouldContinue) return false;
    }
    helper.clickedView = view;
    helper.position = 0;
    helper.showPopup(helper.touchX, helper.touchY);
    return true;
  }
}
