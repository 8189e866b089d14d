package b.e.a.h;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import b.e.a.c.LockClickListener;
import b.e.a.h.a.BaseVideoView;

/**
 * Stand-in for the video player library's player view, a renderer no registry serves. It decodes
 * and draws nothing: it holds the URL, the state (0 normal, 1 preparing, 2 playing, 5 paused,
 * 7 error), the start position and a clock that moves the position on by a second each second
 * while playing, ticking setTextAndProgress. The media length is unknown to it, so getDuration()
 * is 0. It inflates getLayoutId() and finds its controls by id name: start (start/pause/retry),
 * tp_video_title_txt, tp_back_img, tp_player_rate_full_txt, lock_screen and
 * tp_current_duration_txt. A tap on the player shows or hides the controls, or retries after an
 * error.
 */
public abstract class VideoPlayerView<T> extends BaseVideoView implements View.OnClickListener {
    protected View startButton;
    protected View coverView;
    protected int currentState;
    protected T currentVideoInfo;
    protected String url;

    private TextView titleView;
    private TextView rateView;
    private TextView timeView;
    private View backView;
    private View lockView;
    private LockClickListener lockClickListener;
    private boolean locked;
    private boolean controlsShown = true;
    private boolean startAfterPrepared = true;
    private boolean pausedInBackground;
    private long seekOnStart;
    private int position;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            position = (int) seekOnStart;
            seekOnStart = 0;
            setStateAndUi(startAfterPrepared ? 2 : 5);
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position += 1000;
            setTextAndProgress(0);
            handler.postDelayed(this, 1000);
        }
    };

    public VideoPlayerView(Context context, boolean fullFlag) {
        super(context);
        init(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        inflate(context, getLayoutId(), this);
        startButton = find("start");
        titleView = find("tp_video_title_txt");
        backView = find("tp_back_img");
        rateView = find("tp_player_rate_full_txt");
        lockView = find("lock_screen");
        timeView = find("tp_current_duration_txt");
        for (View v : new View[]{this, startButton, backView, rateView, lockView}) {
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (V) findViewById(id);
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            onStartClick();
        } else if (v == rateView) {
            onRateClick(v);
        } else if (v == backView) {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        } else if (v == lockView) {
            locked = !locked;
            lockView.setSelected(locked);
            if (lockClickListener != null) {
                lockClickListener.onLockClick(v, locked);
            }
        } else if (currentState == 7) {
            onStartClick();
        } else if (controlsShown) {
            hideControls();
        } else {
            controlsShown = true;
            for (View c : new View[]{titleView, backView, lockView}) {
                if (c != null) {
                    c.setVisibility(VISIBLE);
                }
            }
            showExtraControls();
        }
    }

    /**
     * Sets the URL to play and the title; playback stops until startPlay().
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        handler.removeCallbacks(prepared);
        this.url = url;
        position = 0;
        if (titleView != null) {
            titleView.setText(title);
        }
        setStateAndUi(0);
        return true;
    }

    public void setSeekOnStart(long ms) {
        seekOnStart = ms;
    }

    public void setStartAfterPrepared(boolean start) {
        startAfterPrepared = start;
    }

    /**
     * Nothing to do: the stand-in plays no sound, so it never loses the audio focus.
     */
    public void setReleaseWhenLossAudio(boolean release) {
    }

    /**
     * Starts playing url: preparing, then (on the next main-loop turn) playing from the start position.
     */
    public void startPlay() {
        setStateAndUi(1);
        handler.post(prepared);
    }

    /**
     * The start button: pauses, resumes, or starts again from the normal or error state.
     */
    protected void onStartClick() {
        if (currentState == 2) {
            setStateAndUi(5);
        } else if (currentState == 5) {
            setStateAndUi(2);
        } else if (currentState != 1) {
            startPlay();
        }
    }

    /**
     * The renderer failed.
     */
    public void onError(int what, int extra) {
        handler.removeCallbacks(prepared);
        setStateAndUi(7);
    }

    protected void setStateAndUi(int state) {
        currentState = state;
        handler.removeCallbacks(tick);
        if (state == 2) {
            handler.postDelayed(tick, 1000);
        }
        updateStartImage();
    }

    /** Refreshes the start button for currentState. */
    protected void updateStartImage() {
    }

    /** Hides the controls. */
    protected void hideControls() {
        controlsShown = false;
        if (lockView != null) {
            lockView.setVisibility(GONE);
        }
    }

    /** Shows what a subclass adds to the controls. */
    protected void showExtraControls() {
    }

    /** The rate label was clicked. */
    protected void onRateClick(View v) {
    }

    /** Buffered percent; the stand-in buffers nothing. */
    public void onBufferingUpdate(int percent) {
    }

    /**
     * Copies the playback from one player to another (the stand-in has no second, full-screen
     * player, so nothing calls it).
     */
    protected void cloneParams(BaseVideoView from, BaseVideoView to) {
        if (from instanceof VideoPlayerView && to instanceof VideoPlayerView) {
            ((VideoPlayerView) to).url = ((VideoPlayerView) from).url;
            ((VideoPlayerView) to).position = ((VideoPlayerView) from).position;
        }
    }

    /** A tick while playing. */
    protected void setTextAndProgress(int secProgress) {
        if (timeView != null) {
            timeView.setText(String.format(Locale.US, "%02d:%02d", position / 60000, position / 1000 % 60));
        }
    }

    public int getDuration() {
        return 0;
    }

    public int getCurrentPositionWhenPlaying() {
        return position;
    }

    public void setCurrentVideoInfos(T info) {
        currentVideoInfo = info;
    }

    public void setLockClickListener(LockClickListener listener) {
        lockClickListener = listener;
    }

    public ImageView getCoverImg() {
        return (ImageView) coverView;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public TextView getRateTextView() {
        return rateView;
    }

    public View getBackButton() {
        return backView;
    }

    /** The page went to the background: a playing video pauses. */
    public void onVideoPause() {
        pausedInBackground = currentState == 2;
        if (pausedInBackground) {
            setStateAndUi(5);
        }
    }

    /** The page came back: a video paused by onVideoPause plays on. */
    public void onVideoResume() {
        if (pausedInBackground && currentState == 5) {
            setStateAndUi(2);
        }
        pausedInBackground = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(prepared);
        handler.removeCallbacks(tick);
    }
}
