/*
 * Click handler for one popup entry: it forwards the anchor or row view, the row position and the
 * entry's index to the listener, then closes the popup.
 */
package tv.yixia.tube.view;

import android.view.View;

class PopupItemClickListener implements View.OnClickListener {
  final PopupListHelper helper;
  final int index;

  PopupItemClickListener(PopupListHelper helper, int index) {
    this.helper = helper;
    this.index = index;
  }

  @Override
  public void onClick(View v) {
    if (helper.listener != null) {
      helper.listener.onItemClick(helper.clickedView, helper.position, index);
      helper.dismiss();
    }
  }
}
