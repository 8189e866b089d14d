/*
 * Shows one video row: poster, title, a subtitle, duration text, a stats line and an optional
 * playback progress bar. onBindData takes all values from the VideoData's video part and adds the
 * movie year to the title except on search-result-movie cards. It formats the play count and the
 * age into the tb_videoInfo_no_user string. The progress bar is updated only when the layout
 * provides one. HistoryDetailCard reuses this binding with its own layout and a delete popup, and
 * a tap posts a play-detail event.
 */
package tv.yixia.tube.card2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

import app.util2.StringUtils;
import tv.yixia.component.third.image.ImageLoader2;
import tv.yixia.tube.DefaultResources;
import tv.yixia.tube.R;
import tv.yixia.tube.cache.TimeFormat;
import tv.yixia.tube.card.BaseCardView;
import tv.yixia.tube.card.CardEvent;
import tv.yixia.tube.card.CardItem;
import tv.yixia.tube.card.CardType;
import tv.yixia.tube.model2.MovieInfo;
import tv.yixia.tube.model2.VideoData;
import tv.yixia.tube.model2.YoutubeVideo;

/**
 * 单条视频
 */

public class SingleVideoCard extends BaseCardView<VideoData> {

    private ImageView posterImg;
    private TextView nameTxt;
    private TextView infoTxt;
    private TextView statTxt;
    private TextView durationTxt;
    private ProgressBar durationPb;

    public SingleVideoCard(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        posterImg = findViewById(R.id.video_poster_img);
        nameTxt = findViewById(R.id.video_name_txt);
        infoTxt = findViewById(R.id.video_info_txt);
        statTxt = findViewById(R.id.video_stat_txt);
        durationTxt = findViewById(R.id.video_duration_txt);
        durationPb = findViewById(R.id.video_duration_pb);
        this.setOnClickListener(this);
    }

    @Override
    protected void onBindData(CardItem<VideoData> cardItem) {
        // Nothing is updated when the item, its data or its video part is null, so the views keep
        // their earlier content.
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
                    // The year is skipped when getCardDataItem() is null or has type
                    // Search_Result_Movie, when the title is empty, or when the year is not
                    // positive. Otherwise title "Heat" and year 1995 give "Heat(1995)".
                    if (getCardDataItem() != null && getCardDataItem().getType() != CardType.Search_Result_Movie && nameSb.length() > 0 && imdbData != null && (imdbData.getYear() > 0)) {
                        nameSb.append("(");
                        nameSb.append(imdbData.getYear());
                        nameSb.append(")");
                    }

                    nameTxt.setText(nameSb.toString());
                    // The subtitle shows the video part's own title, while nameTxt shows the
                    // VideoData title.
                    infoTxt.setText(StringUtils.formatText(youtubeVideo.getTitle()));
                    durationTxt.setText(StringUtils.formatText(TimeFormat.formatDuration(youtubeVideo.getDuration())));
                    String playCount = StringUtils.formatText(TimeFormat.formatCount(youtubeVideo.getViewCount()));
                    // The age is computed against the clock at bind time and changes only on the
                    // next bind.
                    String timeAgo = StringUtils.formatText(TimeFormat.formatTimeAgo(System.currentTimeMillis(), youtubeVideo.getPublishedAt()));
                    // The two strings fill the pattern as play count, then age; Locale.US fixes
                    // the formatter's locale.
                    String videoInfo = String.format(Locale.US, getContext().getResources().getString(R.string.tb_videoInfo_no_user), playCount, timeAgo);
                    statTxt.setText(videoInfo);
                    if (durationPb != null) {
                        // Percent watched, with 0 for a zero or negative duration: position 45000
                        // of duration 90000 gives 0.5 * 100 = 50. The float cast keeps the
                        // division from truncating to 0.
                        durationPb.setProgress(videoData.getDuration() > 0L ? (int) ((float) videoData.getPosition() / videoData.getDuration() * 100.0F) : 0);
                    }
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
        return R.layout.tb_single_video_item;
    }
}
