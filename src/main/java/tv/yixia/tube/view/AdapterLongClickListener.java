/*
 * Bridges list long-presses to PopupListHelper: the caller's listener may veto, otherwise the
 * pressed row, its parent and position are stored on the helper and the popup opens at the last
 * recorded touch point.
 */
package tv.yixia.tube.view;

import android.view.View;
import android.widget.AdapterView;

class AdapterLongClickListener implements AdapterView.OnItemLongClickListener {
  final PopupListHelper helper;

  AdapterLongClickListener(PopupListHelper helper) {
    this.helper = helper;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    if (helper.listener != null) {
      boolean shouldContinue = helper.listener.onItemLongClick(parent, view, position);
      // A false result leaves the long-press unconsumed and no popup is shown.
      if (!shouldContinue) return false;
    }
    helper.parentView = parent;
    helper.clickedView = view;
    helper.position = position;
    helper.showPopup(helper.touchX, helper.touchY);
    return true;
  }
}
