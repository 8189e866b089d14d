/*
 * Forwards a tap on the search-history delete popup item to the owning card as a search delete
 * event, and returns true for every long press.
 */
package tv.yixia.tube.card2;

import android.view.View;

import tv.yixia.tube.card.CardEvent;
import tv.yixia.tube.view.PopupListHelper;

class SearchDeleteListener implements PopupListHelper.PopupListListener {
    final SearchHistoryCard owner;

    SearchDeleteListener(SearchHistoryCard owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position, int id) {
        owner.postEvent(CardEvent.Go_Delete_Search);
    }

    @Override
    public boolean onItemLongClick(View view, View targetView, int position) {
        return true;
    }
}
