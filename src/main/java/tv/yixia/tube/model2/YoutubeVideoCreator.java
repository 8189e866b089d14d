/*
 * Parcelable.Creator behind YoutubeVideo.CREATOR, used when VideoData reads its nested ytb from a
 * parcel.
 */
package tv.yixia.tube.model2;

import android.os.Parcel;
import android.os.Parcelable;

final class YoutubeVideoCreator implements Parcelable.Creator<YoutubeVideo> {
    @Override
    public YoutubeVideo createFromParcel(Parcel in) {
        return new YoutubeVideo(in);
    }

    @Override
    public YoutubeVideo[] newArray(int size) {
        return new YoutubeVideo[size];
    }
}
