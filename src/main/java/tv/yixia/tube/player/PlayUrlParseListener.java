package tv.yixia.tube.player;

import b.e.a.c.PlayUrlParseCallback;

import tv.yixia.tube.model2.VideoData;

class PlayUrlParseListener implements PlayUrlParseCallback<VideoData> {
    final PlayerActivity activity;

    PlayUrlParseListener(PlayerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPlayUrlParsed(VideoData videoInfo) {

        activity.playerView.showRateText(activity.rateTextView, videoInfo, false);
    }
}
