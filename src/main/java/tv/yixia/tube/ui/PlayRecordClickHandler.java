/*
 * Handles card events on the play record list. A delete event removes the video's row from the
 * play history store and its card from the list; any other event goes to the base card handler.
 */
package tv.yixia.tube.ui;

import android.app.Activity;

import tv.yixia.tube.card.CardEvent;
import tv.yixia.tube.card.CardEventHandler;
import tv.yixia.tube.card.CardEventItem;
import tv.yixia.tube.card.CardItem;
import tv.yixia.tube.card.CardView;
import tv.yixia.tube.card.CardViewFinder;
import tv.yixia.tube.db.PlayHistory;
import tv.yixia.tube.model2.VideoData;

class PlayRecordClickHandler extends CardEventHandler {
    final PlayRecordFragment fragment;

    PlayRecordClickHandler(final PlayRecordFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onCardEvent(final CardItem cardItem, CardEventItem cardEventItem) {
        if (cardEventItem.getEvent() == CardEvent.Go_Delete_Play_History) {
            final Object data = cardItem.getData();
            // Only video cards carry an id to delete. The card is still removed from the list even
            // when its data is not a VideoData.
            if (data != null && data instanceof VideoData) {
                PlayHistory.deleteByVid(((VideoData) data).getVideoId());
            }
            CardView listViewCell = CardViewFinder.findCardView(fragment.recyclerView, cardItem);
            if (listViewCell != null) {
                fragment.cardAdapter.removeItem(listViewCell.getCardDataItem());
            }
        } else {
            super.onCardEvent(cardItem, cardEventItem);
        }
    }
}
