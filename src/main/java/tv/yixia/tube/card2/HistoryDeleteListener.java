/*
 * Forwards a tap on the history card's delete popup item to the owning card as a play-history
 * delete event, and returns true for every long press.
 */
package tv.yixia.tube.card2;

import android.view.View;

import tv.yixia.tube.card.CardEvent;
import tv.yixia.tube.view.PopupListHelper;

class HistoryDeleteListener implements PopupListHelper.PopupListListener {
    final HistoryDetailCard owner;

    HistoryDeleteListener(HistoryDetailCard owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position, int id) {
        owner.postEvent(CardEvent.Go_Delete_Play_History);
    }

    @Override
    public boolean onItemLongClick(View view, View targetView, int position) {
        return true;
    }
}
