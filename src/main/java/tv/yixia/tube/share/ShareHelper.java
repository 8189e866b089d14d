/*
 * Shares a video as plain text through the system chooser. share picks a title and an optional
 * link and builds a ShareContent. sendShare turns that into an ACTION_SEND intent whose subject is
 * the title and whose text is the title followed by the link when one exists.
 */
package tv.yixia.tube.share;

import android.content.Intent;
import android.text.TextUtils;

import app.util2.IntentUtils;

import tv.yixia.tube.R;
import tv.yixia.tube.async.AppContext;
import tv.yixia.tube.model2.MovieInfo;
import tv.yixia.tube.model2.VideoData;
import tv.yixia.tube.model2.YoutubeVideo;

public class ShareHelper {

    public static void share(VideoData videoData) {
        ShareContent shareContent = new ShareContent();
        shareContent.setShareMode(1);

        // Title fallback order: the YouTube title, then the video's own title, then the movie info
        // title, and finally an empty string, so the title is never null.
        String title = "";
        YoutubeVideo ytb = videoData.getYtb();
        MovieInfo imdb = videoData.getImdb();
        if (ytb != null) {
            title = ytb.getTitle();
        }
        if (TextUtils.isEmpty(title)) {
            title = videoData.getTitle();
        }

        if (TextUtils.isEmpty(title) && imdb != null) {
            title = imdb.getTitle();
        }

        if (TextUtils.isEmpty(title)) {
            title = "";
        }

        shareContent.setTitle(title);
        // Without a YouTube entry the URL stays null, and sendShare then sends only the title as
        // text.
        if (ytb != null) {
            shareContent.setUrl("http://www.youtube.com/watch?v=" + ytb.getYtbId());
        }

        sendShare(shareContent);
    }

    private static void sendShare(ShareContent shareContent) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        String shareTitle = shareContent.getTitle();
        String shareUrl = shareContent.getUrl();

        intent.putExtra(Intent.EXTRA_SUBJECT, shareContent.getTitle());
        // For example, title "Clip" with a link gives "Clip" and the link joined by one space.
        intent.putExtra(Intent.EXTRA_TEXT, shareUrl != null ? shareTitle + " " + shareUrl : shareTitle);

        Intent chooserIntent = Intent.createChooser(intent,
                                                    AppContext.getContext()
                .getResources()
                .getString(R.string.tb_share_to));

        // The chooser is started from the application context, not from a caller's Activity.
        IntentUtils.startActivitySafely(AppContext.getContext(), chooserIntent);
    }
}
