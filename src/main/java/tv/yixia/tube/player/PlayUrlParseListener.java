package tv.yixia.tube.player;

import tv.yixia.tube.model2.VideoData;

class PlayUrlParseListener implements b.e.a.c.d_2<VideoData> {
    final PlayerActivity activity;

    PlayUrlParseListener(PlayerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void a(VideoData videoInfo) {

        activity.playerView.showRateText(activity.rateTextView, videoInfo, false);
    }
}
