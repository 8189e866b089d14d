/*
 * Shows one hot-recommended video as a poster and a title. The poster height is computed once from
 * the screen width, cached in a static field shared by every instance, and applied each time a
 * card is attached to a window. Binding loads the movie-info thumbnail instead of the video
 * thumbnail and sets the title. A tap posts a play-detail event.
 */
package tv.yixia.tube.card2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.StringUtils;
import tv.yixia.component.third.image.ImageLoader2;
import tv.yixia.tube.DefaultResources;
import tv.yixia.tube.R;
import tv.yixia.tube.async.AppContext;
import tv.yixia.tube.async.ScreenUtils;
import tv.yixia.tube.card.BaseCardView;
import tv.yixia.tube.card.CardEvent;
import tv.yixia.tube.card.CardItem;
import tv.yixia.tube.model2.MovieInfo;
import tv.yixia.tube.model2.VideoData;
import tv.yixia.tube.model2.YoutubeVideo;

/**
 * 首页热门推荐
 */

public class HotRecomVideoCard extends BaseCardView<VideoData> {

    private ImageView posterImg;
    private TextView nameTxt;
    private static int posterHeight;

    public HotRecomVideoCard(Context context) {
        super(context);
    }

    // Poster height for a 3:4 cell that is a third of the screen width, computed once
    public static int get4With3ForHeight() {
        // Zero means not yet computed, and the cached value is never reset. For example, width
        // 1080 and a dimension of 12 px give 1080 / 3 = 360, minus 12 is 348, divided by 3 is 116,
        // times 4 is 464, plus 0.5 is 464.5, and ceil gives 465.
        if (posterHeight == 0) {
            posterHeight = (int) Math.ceil(((ScreenUtils.getScreenWidth() / 3 - AppContext.getContext().getResources().getDimension(R.dimen.tb_dimen_4))
                    * 1.0f / 3) * 4 + 0.5f);
        }
        return posterHeight;
    }

    @Override
    protected void initViews() {
        posterImg = findViewById(R.id.video_poster_img);
        nameTxt = findViewById(R.id.video_name_txt);
        this.setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The image is looked up again here and its existing layout params are changed in place,
        // so only the height is overridden.
        posterImg = findViewById(R.id.video_poster_img);
        ViewGroup.LayoutParams p = posterImg.getLayoutParams();
        p.height = get4With3ForHeight();
        posterImg.setLayoutParams(p);
    }

    @Override
    protected void onBindData(CardItem<VideoData> cardItem) {
        if (cardItem != null) {
            VideoData videoData = cardItem.getData();
            if (videoData != null) {
                YoutubeVideo youtubeVideo = videoData.getYtb();
                MovieInfo imdbData = videoData.getImdb();
                if (youtubeVideo != null) {
                    // The poster is loaded only when movie info exists; without it, the image view
                    // keeps whatever it already had.
                    if (posterImg != null && imdbData != null) {
                        ImageLoader2.getInstance().loadImage(getContext(), posterImg, imdbData.getThumbnail(), DefaultResources.getDefaultCoverRes());
                    }

                    // The title is set whenever the video part exists, even when the poster was
                    // skipped.
                    nameTxt.setText(StringUtils.formatText(videoData.getTitle()));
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
        return R.layout.tb_home_hot_recom_video_item;
    }
}
