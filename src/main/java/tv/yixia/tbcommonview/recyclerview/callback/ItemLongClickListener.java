/*
 * Receives a long click on a list item with its view and position.
 */
package tv.yixia.tbcommonview.recyclerview.callback;

import android.view.View;

public interface ItemLongClickListener {
    void onItemLongClick(View v, int position);
}
