/*
 * Hosts the detail screen, with the player at the top and PlayDetailFragment below. onCreate takes
 * the VideoData from the intent, or from saved state under "data", and finishes if there is none.
 * It then wires the player's lock, parse and rate listeners, sizes the player, adds the fragment
 * with the same video and starts playback. When the fragment reports a new video through
 * onVideoInfoChanged, the rate dialog is dismissed, the rate label hidden and the player restarted
 * with that video. A touch counts as a player touch in any non-portrait orientation or inside the
 * player's bounds.
 */
package tv.yixia.tube.player;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import b.e.a.BasePlayerActivity;
import b.e.a.a.PlayerOptions;

import app.util2.CollectionUtils;
import app.util2.IntentUtils;
import tv.yixia.component.third.image.ImageLoader2;
import tv.yixia.tube.R;
import tv.yixia.tube.async.ClickThrottle;
import tv.yixia.tube.async.ScreenUtils;
import tv.yixia.tube.base.activity.BaseFragmentActivity;
import tv.yixia.tube.base.fragment.BaseFragment;
import tv.yixia.tube.share.ShareHelper;
import tv.yixia.tube.model2.VideoData;
import tv.yixia.tube.player.ui.RateSelectDialog;

public class PlayerActivity extends BasePlayerActivity<PlayDetailVideoPlayerView> implements VideoInfoCallback, View.OnClickListener {
    /**
     * Package-visible so the listener classes can reach the player and the rate label.
     */
    PlayDetailVideoPlayerView playerView;
    TextView rateTextView;
    private ImageView shareImage;
    /**
     * The video currently shown; it is saved to the instance state and used by the rate and share
     * clicks.
     */
    private VideoData videoInfo;
    private RateSelectDialog rateDialog;

    @Override
    public PlayerOptions createPlayerOptions() {
        PlayerOptions settings = new PlayerOptions();
        settings.a(false);
        settings.b(true);
        settings.c(true);
        settings.d(true);
        settings.g(false);
        settings.e(false);
        settings.h(false);
        settings.f(true);
        settings.a(1.0f);
        return settings;
    }

    /**
     * Reused by every hit test in isTouchInPlayer.
     */
    private Rect rect = new Rect();

    private void hideRateText() {
        if (rateTextView != null) {
            rateTextView.setVisibility(View.GONE);
        }
    }

    private boolean isTouchInPlayer(MotionEvent ev) {
        playerView.getHitRect(rect);
        // Event coordinates are truncated to int before the bounds test.
        return rect.contains((int) ev.getX(), (int) ev.getY());
    }

    @Override
    public void onVideoInfoChanged(VideoData videoInfo) {
        this.videoInfo = videoInfo;
        // Closing the dialog stops it from listing the previous video's rates.
        if (rateDialog != null) {
            rateDialog.dismiss();
        }
        hideRateText();
        getPlayerView().playVideo(videoInfo);
    }

    @Override
    public PlayDetailVideoPlayerView getPlayerView() {
        return playerView;
    }

    @Override
    public boolean isPlayerTouch(MotionEvent e) {
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        // 非竖屏时,或触摸在视频区域内时返回 true
        return mConfiguration.orientation != Configuration.ORIENTATION_PORTRAIT || isTouchInPlayer(e);
    }

    @Override
    public void n() {

    }

    @Override
    public boolean o() {
        return false;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent extra is read first and saved state second, so a recreated activity still
        // gets its video.
        Parcelable videoData = IntentUtils.getParcelableExtra(getIntent(), "data");
        if (videoData == null && savedInstanceState != null) {
            videoData = savedInstanceState.getParcelable("data");
        }
        if (videoData instanceof VideoData) {
            videoInfo = (VideoData) videoData;
        }
        // Without a video there is nothing to play, so the activity closes before any view is set.
        if (videoInfo == null) {
            finish();
            return;
        }
        setContentView(R.layout.tp_play_main_activity);
        rateTextView = findViewById(R.id.tb_player_rate_txt);
        shareImage = findViewById(R.id.tb_share_img);
        rateTextView.setOnClickListener(this);
        shareImage.setOnClickListener(this);

        playerView = findViewById(R.id.detail_player);
        initPlayer();

        playerView.setLockClickListener(new PlayerLockClickListener(this));
        playerView.setPlayUrlParseCall(new PlayUrlParseListener(this));
        playerView.setIRateSelectCall(new RateSelectListener(this));
        ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
        // The player's height comes from ScreenUtils.getVideoHeight; the width is left as the
        // layout sets it.
        layoutParams.height = ScreenUtils.getVideoHeight();
        playerView.setLayoutParams(layoutParams);
        playerView.setStartAfterPrepared(true);
        playerView.setReleaseWhenLossAudio(false);

        ImageView coverImg = getPlayerView().getCoverImg();
        if (coverImg != null) {
            ImageLoader2.getInstance().loadImage(this, coverImg, videoInfo.getYtb().getThumbnail(), R.drawable.tb_black_color_drawable);
        }
        getPlayerView().getTitleTextView().setText(videoInfo.getTitle());

        Bundle bundle = new Bundle();
        bundle.putParcelable("data", videoInfo);

        // The fragment gets the same video under "data", and only a PlayDetailFragment receives
        // this activity as its video-info callback.
        BaseFragment fragment = BaseFragmentActivity.showFragmentWithArgs(fragmentManager, PlayDetailFragment.class, bundle, R.id.tp_play_detail_container, "PlayerActivity");
        if (fragment instanceof PlayDetailFragment) {
            ((PlayDetailFragment) fragment).setVideoInfoCallback(this);
        }
        getPlayerView().playVideo(videoInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rateDialog != null && rateDialog.isShowing()) {
            rateDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before either action runs.
        if (ClickThrottle.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.tb_player_rate_txt) {
            if (rateDialog == null) {
                // The dialog is built only once the video has streams; until then, taps on the
                // rate label do nothing.
                if (videoInfo == null || CollectionUtils.isEmpty(videoInfo.getStreams())) {
                    return;
                }
                // The player view is the dialog's callback, so a choice goes to its
                // onRateSelected, which in turn notifies RateSelectListener.
                rateDialog = new RateSelectDialog(this, false, playerView);
            }
            rateDialog.showRates(videoInfo);
        } else if (v.getId() == R.id.tb_share_img) {
            ShareHelper.share(videoInfo);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only a non-null video is saved, and onCreate reads it back under the same key.
        if (videoInfo != null) {
            outState.putParcelable("data", videoInfo);
        }
        super.onSaveInstanceState(outState);
    }
}
