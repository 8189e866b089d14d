/*
 * Mirrors a rate change made in the player onto the activity's rate label, drawn in landscape
 * style.
 */
package tv.yixia.tube.player;

import b.e.a.c.RateSelectCallback;

import tv.yixia.tube.player.stream.VideoRate;

class RateSelectListener implements RateSelectCallback<VideoRate> {
    final PlayerActivity activity;

    RateSelectListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRateSelected(VideoRate stream) {
        activity.playerView.showRateLabel(stream, activity.rateTextView, false);
    }
}
