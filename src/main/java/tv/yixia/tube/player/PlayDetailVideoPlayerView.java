/*
 * Video player view for the detail screen that resolves a VideoData's play URL before playing.
 * playVideo cancels any earlier PlayerHelper, shows the thumbnail and title, and starts a new
 * parse; the helper calls back onParseStart, then onParseSuccess or onParseFailed. A successful
 * parse classifies the streams, tells the play-URL callback and starts the first stream. Otherwise
 * a play error is reported and onError is raised. Rate taps open a RateSelectDialog whose choice
 * returns to onRateSelected, which switches stream and updates the rate label. Detaching marks the
 * view released, cancels parsing and saves history.
 */
package tv.yixia.tube.player;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Keep;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b.e.a.c.PlayUrlParseCallback;
import b.e.a.c.RateSelectCallback;
import b.e.a.h.VideoPlayerView;
import b.e.a.h.a.BaseVideoView;

import moe.codeest.enviews.ENPlayView;

import tv.yixia.component.third.image.ImageLoader2;
import tv.yixia.tube.R;
import tv.yixia.tube.async.AppContext;
import tv.yixia.tube.db.PlayHistory;
import tv.yixia.tube.report.StatsReporter;
import tv.yixia.tube.model2.VideoData;
import tv.yixia.tube.player.parse.PlayerHelper;
import tv.yixia.tube.player.parse.UrlParseCallback;
import tv.yixia.tube.player.stream.VideoRate;
import tv.yixia.tube.player.ui.PlayerTipView;
import tv.yixia.tube.player.ui.RateSelectDialog;
import app.util2.CollectionUtils;
import video.yixia.tv.lab.system.DisplayUtils;

public class PlayDetailVideoPlayerView extends VideoPlayerView<VideoData> implements UrlParseCallback<VideoData>, RateSelectCallback<VideoRate> {
    /**
     * Told after each successful parse; PlayerActivity uses it to refresh its own rate label.
     */
    private PlayUrlParseCallback<VideoData> playUrlParseCallback;
    private PlayerTipView tipView;
    private RateSelectDialog rateSelectDialog;
    /**
     * Told after a stream switch in onRateSelected, but not when the chosen URL is already
     * playing.
     */
    private RateSelectCallback<VideoRate> rateSelectCallback;
    /**
     * Holds the in-flight URL parse for the current video and is replaced on every playVideo.
     */
    private PlayerHelper<VideoData> playerHelper;
    @Keep
    public PlayDetailVideoPlayerView(Context context, boolean isLive) {
        super(context, isLive);
    }

    @Override
    protected void updateStartImage() {
        // An ENPlayView button is animated: state 2 calls play(), every other state calls pause().
        if (startButton instanceof ENPlayView) {
            ENPlayView playView = (ENPlayView) startButton;
            playView.setDuration(500);
            if (currentState == 2) {
                playView.play();
            } else {
                playView.pause();
            }
        } else if (startButton instanceof ImageView) {
            ImageView startImage = (ImageView) startButton;
            // With an ImageView button, state 2 shows the pause drawable and hides the tip view,
            // state 7 shows the error drawable and swaps the button for the tip view, and other
            // states show the play drawable. Visibility changes only when tipView exists.
            if (currentState == 2) {
                if (tipView != null) {
                    tipView.setVisibility(View.GONE); //把中间的错误信息隐藏
                    startImage.setVisibility(View.VISIBLE);
                }
                startImage.setImageResource(R.drawable.video_click_pause_selector);
            } else if (currentState == 7) {
                startImage.setImageResource(R.drawable.video_click_error_selector);
                if (tipView != null) {
                    startImage.setVisibility(View.GONE); //隐藏开始按钮,显示中间的错误信息
                    tipView.setVisibility(View.VISIBLE);
                }
            } else {
                if (tipView != null) {
                    startImage.setVisibility(View.VISIBLE);
                    tipView.setVisibility(View.GONE);
                }
                startImage.setImageResource(R.drawable.video_click_play_selector);
            }
        }
    }

    @Override
    protected void onStartClick() {
        // Without parsed streams the player holds only the empty URL from playVideo, so the tap
        // re-runs playVideo to parse again; with no video at all the tap does nothing.
        if (currentVideoInfo == null || CollectionUtils.isEmpty(currentVideoInfo.getStreams())) {
            if (currentVideoInfo != null) {
                playVideo(currentVideoInfo);
            }
            return;
        }
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
        super.onStartClick();
    }

    @Override
    public void onParseSuccess(VideoData dataSource, SparseArray<VideoRate> urlMap) {
        onVideoInfoParsed(dataSource, urlMap);
    }

    @Override
    public void onParseFailed(VideoData dataSource) {
        onVideoInfoError(dataSource);
    }

    @Override
    public void onParseStart(VideoData dataSource) {
        // Copies PlayHistory values onto the VideoData; onVideoInfoParsed later reads its duration
        // for the start seek.
        restoreFromCache(dataSource);
    }

    @Override
    protected void showExtraControls() {
        if (getRateTextView() != null) {
            getRateTextView().setVisibility(VISIBLE);
            showRateText(getRateTextView(), currentVideoInfo, true);
        }
    }

    @Override
    protected void hideControls() {
        super.hideControls();
        if (getBackButton() != null) {
            getBackButton().setVisibility(GONE);
        }
        if (getTitleTextView() != null) {
            getTitleTextView().setVisibility(GONE);
        }
        if (getRateTextView() != null) {
            getRateTextView().setVisibility(GONE);
        }
    }

    /**
     * Set once the view leaves the window; parse results that arrive afterwards are dropped
     * instead of restarting playback.
     */
    private boolean released = false;

    @Override
    protected void onDetachedFromWindow() {
        // Set before the parse is cancelled, so a callback that still arrives sees it and returns.
        released = true;
        super.onDetachedFromWindow();
        if (playerHelper != null && !playerHelper.isCancelled()) {
            playerHelper.cancel(true);
        }
        PlayHistory.save(currentVideoInfo);
    }

    public void setIRateSelectCall(RateSelectCallback<VideoRate> callback) {
        rateSelectCallback = callback;
    }

    public void setPlayUrlParseCall(PlayUrlParseCallback<VideoData> callback) {
        playUrlParseCallback = callback;
    }

    @Override
    protected void setTextAndProgress(int secProgress) {
        super.setTextAndProgress(secProgress);
        if (currentVideoInfo != null) {
            currentVideoInfo.setPosition(getDuration());
            currentVideoInfo.setDuration(getCurrentPositionWhenPlaying());
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        coverView = findViewById(R.id.tp_play_cover_img);
        tipView = findViewById(R.id.tb_play_tip_view);
    }

    public void playVideo(VideoData videoInfo) {
        // currentVideoInfo is replaced first, so later callbacks and the rate dialog use the new
        // video.
        setCurrentVideoInfos(videoInfo);
        if (playerHelper != null) {
            // Cancelling the previous parse keeps a result for the old video from starting
            // playback.
            playerHelper.cancel(true);
        }
        ImageView coverImg = getCoverImg();
        if (videoInfo != null) {
            ImageLoader2.getInstance().loadImage(getContext(), coverImg, videoInfo.getYtb().getThumbnail(), R.drawable.tp_black_drawable);
        }
        getRateTextView().setVisibility(GONE);
        // The player is set up with an empty URL and the title; the real stream URL is set in
        // onVideoInfoParsed.
        setUp("", false, videoInfo.getYtb().getTitle());
        playerHelper = new PlayerHelper<>(getContext(), this, videoInfo);
        playerHelper.parse(videoInfo.getYtb().getPlayUrl(), false, true);

        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
        setStateAndUi(1);
    }

    public PlayDetailVideoPlayerView(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        super.onBufferingUpdate(percent);
    }

    @Override
    protected void cloneParams(BaseVideoView from, BaseVideoView to) {
        // Video, rate callback and dialog are copied only when both views are this class, and then
        // the base class copies its own fields.
        if (from instanceof PlayDetailVideoPlayerView && to instanceof PlayDetailVideoPlayerView) {
            PlayDetailVideoPlayerView target = (PlayDetailVideoPlayerView) to;
            PlayDetailVideoPlayerView source = (PlayDetailVideoPlayerView) from;
            target.currentVideoInfo = source.currentVideoInfo;
            target.rateSelectCallback = source.rateSelectCallback;
            target.rateSelectDialog = source.rateSelectDialog;
        }
        super.cloneParams(from, to);
    }

    public void restoreFromCache(VideoData videoData) {
        if (videoData != null) {
            // Only a history row for this video id changes the data; otherwise the values stay as
            // they were.
            PlayHistory playHistory = PlayHistory.findByVid(videoData.getVideoId());
            if (playHistory != null) {
                videoData.setDuration(playHistory.getDuration());
                videoData.setPosition(playHistory.getPlaytime());
            }
        }
    }

    @Override
    protected void onRateClick(View v) {
        super.onRateClick(v);
        // The dialog is created once and reused, and it reports choices back to this view's
        // onRateSelected.
        if (rateSelectDialog == null) {
            rateSelectDialog = new RateSelectDialog(v.getContext(), true, this);
        }
        rateSelectDialog.showRates(currentVideoInfo);
    }

    public void onVideoInfoParsed(VideoData dataSource, SparseArray<VideoRate> urlMap) {
        // A detached view ignores the result, leaving history and callbacks untouched.
        if (released) {
            return;
        }
        PlayHistory.saveAsync(dataSource);
        dataSource.classifyStreams(urlMap);
        if (playUrlParseCallback != null) {
            playUrlParseCallback.onPlayUrlParsed(dataSource);
        }
        final VideoRate firstStream = dataSource.getFirstStream();
        if (firstStream != null) {
            setUp(firstStream.getUrl(), false, dataSource.getTitle());
            // A stored value of zero or less starts playback from the beginning.
            setSeekOnStart(dataSource.getDuration() > 0 ? dataSource.getDuration() : 0);
            startPlay();
            return;
        }
        // No playable stream: reported and handled with onError(9999, -1), as in onVideoInfoError.
        StatsReporter.reportPlayError(dataSource.getVideoId());
        onError(9999, -1);
    }

    public void onVideoInfoError(VideoData dataSource) {
        // The error is reported even after release; only the onError call is skipped.
        StatsReporter.reportPlayError(dataSource.getVideoId());
        if (released) {
            return;
        }
        onError(9999, -1);
    }

    public void onRateSelected(VideoRate stream) {
        // A null stream means the default: the first stream is played and the selection is stored
        // as null, so showRateText falls back to the first stream again.
        boolean isFirst = false;
        if (currentVideoInfo == null) {
            return;
        }
        if (stream == null) {
            stream = currentVideoInfo.getFirstStream();
            isFirst = true;
        }
        if (stream == null || stream.getUrl() == null) {
            return;
        }

        // Same URL as playing: only the selection is recorded, playback does not restart and no
        // callback fires.
        if (TextUtils.equals(url, stream.getUrl())) {
            currentVideoInfo.setSelectedStream(isFirst ? null : stream);
            return;
        }
        setUp(stream.getUrl(), false, currentVideoInfo.getTitle());
        // The new URL starts at the stored duration value when it is positive, otherwise at zero.
        setSeekOnStart(currentVideoInfo.getDuration() > 0 ? currentVideoInfo.getDuration() : 0);
        startPlay();

        currentVideoInfo.setSelectedStream(isFirst ? null : stream);

        if (rateSelectCallback != null) {
            rateSelectCallback.onRateSelected(stream);
        }
        showRateLabel(stream, getRateTextView(), true);
    }

    public void showRateText(TextView tv, VideoData videoInfo, boolean portrait) {
        if (tv == null) {
            return;
        }
        // The label is hidden unless there are at least two streams to choose between and the
        // first stream has a format.
        if (videoInfo == null || videoInfo.getStreams() == null || videoInfo.getStreams().size() <= 1) {
            tv.setVisibility(GONE);
            return;
        }

        VideoRate defaultStream = videoInfo.getFirstStream();
        if (defaultStream == null || defaultStream.getFormat() == null) {
            tv.setVisibility(GONE);
            return;
        }
        // The user's selected stream wins; otherwise the first stream's label is shown.
        showRateLabel(videoInfo.getSelectedStream() != null ? videoInfo.getSelectedStream() : defaultStream, tv, portrait);
    }

    public void showRateLabel(VideoRate stream, TextView rateText, boolean portrait) {
        if (rateText == null || stream == null || stream.getFormat() == null) {
            return;
        }
        // Portrait and landscape use different arrow drawables and different text colors.
        if (portrait) {
            rateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tb_rate_down_white_icon, 0);
        } else {
            rateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tb_rate_down_icon, 0);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The first line is a fixed 12dp "MPG-4" label spanning its five characters. The second is
        // the resolution with a "P" suffix at 14dp, so a resolution of 720 reads "720P".
        SpannableString spanString = new SpannableString("MPG-4");
        spanString.setSpan(new AbsoluteSizeSpan(DisplayUtils.dip2px(AppContext.get(), 12)), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        int color;
        if (portrait) {
            color = Color.parseColor("#7FFFFFFF");
        } else {
            color = Color.parseColor("#FF85858E");
        }
        spanString.setSpan(new ForegroundColorSpan(color), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append(spanString).append("\n");

        spanString = new SpannableString(stream.getFormat().getResolution() + "P");
        spanString.setSpan(new AbsoluteSizeSpan(DisplayUtils.dip2px(AppContext.get(), 14)), 0, spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        if (portrait) {
            color = Color.parseColor("#D1FFFFFF");
        } else {
            color = Color.parseColor("#FF3B3B4C");
        }
        spanString.setSpan(new ForegroundColorSpan(color), 0, spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append(spanString);
        rateText.setText(builder);
        rateText.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tp_detail_video;
    }
}
