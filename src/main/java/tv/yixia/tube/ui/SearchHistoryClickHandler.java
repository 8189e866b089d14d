/*
 * Handles card events on the saved keyword list. A search event runs the card's keyword through
 * SearchFragment.performSearch, and a delete event removes the keyword from SearchHistory and its
 * card from the list. Every event other than delete, a search event included, is also passed to
 * the base handler.
 */
package tv.yixia.tube.ui;

import android.app.Activity;

import tv.yixia.tube.card.CardEvent;
import tv.yixia.tube.card.CardEventHandler;
import tv.yixia.tube.card.CardEventItem;
import tv.yixia.tube.card.CardItem;
import tv.yixia.tube.card.CardView;
import tv.yixia.tube.card.CardViewFinder;
import tv.yixia.tube.db.SearchHistory;

class SearchHistoryClickHandler extends CardEventHandler {
    final SearchHistoryFragment fragment;

    SearchHistoryClickHandler(SearchHistoryFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onCardEvent(final CardItem cardItem, CardEventItem event) {
        // Ignored when no SearchFragment was set; showHistoryFragment sets one before adding this
        // list.
        if (event.getEvent() == CardEvent.Go_Search && fragment.searchFragment != null) {
            if (cardItem.getData() != null && cardItem.getData() instanceof String) {
                fragment.searchFragment.performSearch((String) cardItem.getData());
            }
        }
        if (event.getEvent() == CardEvent.Go_Delete_Search) {
            SearchHistory.deleteByKey((String) cardItem.getData());
            CardView listViewCell = CardViewFinder.findCardView(fragment.recyclerView, cardItem);
            if (listViewCell != null) {
                fragment.cardAdapter.removeItem(listViewCell.getCardDataItem());
            }
        } else {
            super.onCardEvent(cardItem, event);
        }
    }
}
