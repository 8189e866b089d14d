/*
 * Receives a click on a list item with its view and position.
 */
package tv.yixia.tbcommonview.recyclerview.callback;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View v, int position);
}
