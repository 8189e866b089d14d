/*
 * Shows one home-feed recommended video: a poster with duration text, the uploader avatar, a title
 * and a line of stats. Each time the card is attached to a window, the poster container's height
 * is set to the video height from ScreenUtils. onBindData reads everything from the VideoData's
 * video part, formats the play count and the age against the current time, and puts them into the
 * tb_videoInfo string together with the uploader name. A tap posts a play-detail event.
 */
package tv.yixia.tube.card2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import app.util2.StringUtils;
import tv.yixia.component.third.image.ImageLoader2;
import tv.yixia.tbcommonview.CircleImageView;
import tv.yixia.tube.DefaultResources;
import tv.yixia.tube.R;
import tv.yixia.tube.async.ScreenUtils;
import tv.yixia.tube.cache.TimeFormat;
import tv.yixia.tube.card.BaseCardView;
import tv.yixia.tube.card.CardEvent;
import tv.yixia.tube.card.CardItem;
import tv.yixia.tube.model2.VideoData;
import tv.yixia.tube.model2.YoutubeVideo;

/**
 * 首页普通推荐
 */

public class RecomVideoCard extends BaseCardView<VideoData> {

    private FrameLayout posterLayout;
    private ImageView posterImg;
    private TextView durationTxt;
    private TextView nameTxt;
    private CircleImageView userIcon;
    private TextView statInfoTxt;
    private TextView userNameTxt;

    public RecomVideoCard(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        posterLayout = findViewById(R.id.video_poster_ly);
        posterImg = findViewById(R.id.video_poster_img);
        durationTxt = findViewById(R.id.video_duration_txt);
        nameTxt = findViewById(R.id.video_name_txt);
        userIcon = findViewById(R.id.user_icon_img);
        userNameTxt = findViewById(R.id.user_name_txt);
        statInfoTxt = findViewById(R.id.video_stat_info_txt);
        this.setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The frame around the poster is resized, not the image, and the height is read again on
        // every attach rather than cached.
        posterLayout = findViewById(R.id.video_poster_ly);
        ViewGroup.LayoutParams p = posterLayout.getLayoutParams();
        p.height = ScreenUtils.getVideoHeight();
        posterLayout.setLayoutParams(p);
    }

    @Override
    protected void onBindData(CardItem<VideoData> cardItem) {
        // Nothing is updated when the item, its data or its video part is null, so the views keep
        // their previous content.
        if (cardItem != null) {
            VideoData videoData = cardItem.getData();
            if (videoData != null) {
                YoutubeVideo youtubeVideo = videoData.getYtb();
                if (youtubeVideo != null) {
                    // Only the poster and the avatar are null-checked. The duration, stats, name
                    // and user-name text views must exist in the layout, or binding throws.
                    if (posterImg != null) {
                        ImageLoader2.getInstance().loadImage(getContext(), posterImg, youtubeVideo.getThumbnail(), DefaultResources.getDefaultCoverRes());
                    }
                    durationTxt.setText(StringUtils.formatText(TimeFormat.formatDuration(youtubeVideo.getDuration())));
                    if (userIcon != null) {
                        // Avatar images fall back to the default avatar resource, while posters
                        // use the default cover.
                        ImageLoader2.getInstance().loadImage(getContext(), userIcon, youtubeVideo.getHeadIcon(), DefaultResources.getDefaultAvatarRes());
                    }
                    String userName = StringUtils.formatText(youtubeVideo.getNickName());
                    String playCount = StringUtils.formatText(TimeFormat.formatCount(youtubeVideo.getViewCount()));
                    // The age is measured from System.currentTimeMillis() at bind time, so it only
                    // changes when the card is bound again.
                    String timeAgo = StringUtils.formatText(TimeFormat.formatTimeAgo(System.currentTimeMillis(), youtubeVideo.getPublishedAt()));
                    // The three strings fill the resource pattern in the order user name, play
                    // count, age; Locale.US fixes the locale the formatter uses.
                    String videoInfo = String.format(Locale.US, getContext().getResources().getString(R.string.tb_videoInfo), userName, playCount, timeAgo);
                    statInfoTxt.setText(videoInfo);
                    nameTxt.setText(StringUtils.formatText(videoData.getTitle()));
                    // The user-name view receives the video part's title, while the nickname goes
                    // into the stats line above.
                    userNameTxt.setText(StringUtils.formatText(youtubeVideo.getTitle()));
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
        return R.layout.tb_home_recom_video_item;
    }
}
