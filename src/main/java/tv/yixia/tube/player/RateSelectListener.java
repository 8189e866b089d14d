package tv.yixia.tube.player;

import tv.yixia.tube.player.stream.VideoRate;

class RateSelectListener implements b.e.a.c.e_2<VideoRate> {
    final PlayerActivity activity;

    RateSelectListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(VideoRate stream) {
        activity.playerView.showRateLabel(stream, activity.rateTextView, false);
    }
}
