/*
 * Routes card taps from the related-video list. A Play_Detail tap on a card whose data is
 * VideoData makes that video current, and any other event falls through to the base handler.
 */
package tv.yixia.tube.player;

import android.app.Activity;
import android.os.Bundle;

import tv.yixia.tube.card.CardEvent;
import tv.yixia.tube.card.CardEventHandler;
import tv.yixia.tube.card.CardEventItem;
import tv.yixia.tube.card.CardItem;
import tv.yixia.tube.model2.VideoData;

class PlayDetailClickListener extends CardEventHandler {
    final PlayDetailFragment fragment;

    PlayDetailClickListener(PlayDetailFragment fragment, Activity activityParent) {
        super(activityParent);
        this.fragment = fragment;
    }

    @Override
    public void onCardEvent(CardItem card, CardEventItem eventItem) {
        if (CardEvent.Play_Detail == eventItem.getEvent()) {
            final Object data = card.getData();
            // Cards whose data is not VideoData are ignored, so a Play_Detail tap on them changes
            // nothing.
            if (!(data instanceof VideoData)) {
                return;
            }
            final VideoData videoData = (VideoData) data;
            fragment.showDetail(videoData);
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", videoData);
            // The presenter gets the tapped video in its saved bundle before onLoadMore restarts
            // the list request.
            fragment.presenter.setSavedBundle(bundle);
            fragment.onLoadMore();
            // The callback is optional; PlayerActivity sets it so the player restarts with the
            // tapped video.
            if (fragment.videoInfoCallback != null) {
                fragment.videoInfoCallback.onVideoInfoChanged(videoData);
            }
        } else {
            super.onCardEvent(card, eventItem);
        }
    }

}
