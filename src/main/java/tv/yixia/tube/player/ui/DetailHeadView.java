/*
 * Builds its two text lines in code instead of from a layout, and bindData sets both every time it
 * is called, so the same header can be rebound when the playing video changes. The info line comes
 * from a string resource filled with three arguments in a fixed order: uploader, play count, age.
 */
package tv.yixia.tube.player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import tv.yixia.tube.R;
import tv.yixia.tube.cache.TimeFormat;
import tv.yixia.tube.model2.VideoData;
import tv.yixia.tube.model2.YoutubeVideo;

/**
 * Header above the related videos: the playing video's title, and its uploader, play count and
 * age as the cards show them.
 */
public class DetailHeadView extends LinearLayout {
    private final TextView titleTxt;
    private final TextView infoTxt;

    public DetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 12 dp turned into pixels by truncation; at density 3 this is 36 px on every side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        titleTxt = new TextView(context);
        titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTxt.setTextColor(0xFF3B3B4C);
        addView(titleTxt);
        infoTxt = new TextView(context);
        infoTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        infoTxt.setTextColor(0xFF85858E);
        addView(infoTxt);
    }

    public void bindData(VideoData videoData) {
        titleTxt.setText(videoData.getTitle());
        YoutubeVideo ytb = videoData.getYtb();
        // Without the YouTube details the info line is cleared rather than left showing text from
        // an earlier bind.
        if (ytb == null) {
            infoTxt.setText("");
            return;
        }
        // A null uploader name becomes "" so the formatted line does not contain "null".
        String userName = ytb.getNickName() == null ? "" : ytb.getNickName();
        String playCount = TimeFormat.formatCount(ytb.getViewCount());
        // The age is measured from the clock at bind time and does not change while the header
        // stays on screen.
        String timeAgo = TimeFormat.formatTimeAgo(System.currentTimeMillis(), ytb.getPublishedAt());
        infoTxt.setText(String.format(Locale.US, getResources().getString(R.string.tb_videoInfo), userName, playCount, timeAgo));
    }
}
