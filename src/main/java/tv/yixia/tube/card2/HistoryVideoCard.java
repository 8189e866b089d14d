/*
 * Shows one play-history video. initViews looks up the poster, title, channel name, duration text
 * and progress bar. onBindData fills them from the VideoData's video part and adds the release
 * year from the movie info when there is one. The progress bar shows how far playback got as a
 * percentage of the stored duration, and a tap on the card posts a play-detail event.
 */
package tv.yixia.tube.card2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util2.StringUtils;
import tv.yixia.component.third.image.ImageLoader2;
import tv.yixia.tube.DefaultResources;
import tv.yixia.tube.R;
import tv.yixia.tube.cache.TimeFormat;
import tv.yixia.tube.card.BaseCardView;
import tv.yixia.tube.card.CardEvent;
import tv.yixia.tube.card.CardItem;
import tv.yixia.tube.model2.MovieInfo;
import tv.yixia.tube.model2.VideoData;
import tv.yixia.tube.model2.YoutubeVideo;

/**
 * 播放历史
 */

public class HistoryVideoCard extends BaseCardView<VideoData> {

    private ImageView posterImg;
    private TextView nameTxt;
    private TextView categoryTxt;
    private TextView durationTxt;
    private ProgressBar durationPb;

    public HistoryVideoCard(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        posterImg = findViewById(R.id.video_poster_img);
        nameTxt = findViewById(R.id.video_name_txt);
        durationPb = findViewById(R.id.video_duration_pb);
        categoryTxt = findViewById(R.id.video_category_txt);
        durationTxt = findViewById(R.id.video_duration_txt);
        this.setOnClickListener(this);
    }

    @Override
    protected void onBindData(CardItem<VideoData> cardItem) {
        // Nothing is updated when the item, its data or its video part is null, so the views keep
        // whatever they showed before.
        if (cardItem != null) {
            VideoData videoData = cardItem.getData();
            if (videoData != null) {
                YoutubeVideo youtubeVideo = videoData.getYtb();
                MovieInfo imdbData = videoData.getImdb();
                if (youtubeVideo != null) {
                    if (posterImg != null) {
                        ImageLoader2.getInstance().loadImage(getContext(), posterImg, youtubeVideo.getThumbnail(), DefaultResources.getDefaultCoverRes());
                    }
                    StringBuilder nameSb = new StringBuilder(StringUtils.formatText(videoData.getTitle()));
                    // The year is appended only to a non-empty title and only when it is positive,
                    // with no space: title "Heat" and year 1995 give "Heat(1995)".
                    if (nameSb.length() > 0 && imdbData != null && (imdbData.getYear() > 0)) {
                        nameSb.append("(");
                        nameSb.append(imdbData.getYear());
                        nameSb.append(")");
                    }
                    nameTxt.setText(nameSb.toString());
                    // The channel nickname goes into the category line.
                    categoryTxt.setText(StringUtils.formatText(youtubeVideo.getNickName()));
                    durationTxt.setText(StringUtils.formatText(TimeFormat.formatDuration(youtubeVideo.getDuration())));
                    // Percent watched, guarded against a zero or negative duration. Position 30000
                    // of duration 120000 gives 0.25 * 100 = 25. Casting the position to float
                    // first avoids integer division, which would give 0 for any position below the
                    // duration.
                    durationPb.setProgress(videoData.getDuration() > 0L ? (int) ((float) videoData.getPosition() / videoData.getDuration() * 100.0F) : 0);
                }
            }
        }
    }

    @Override
    public void onCardClick(View view) {
        this.postEvent(CardEvent.Play_Detail);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.tb_history_video_item;
    }
}
