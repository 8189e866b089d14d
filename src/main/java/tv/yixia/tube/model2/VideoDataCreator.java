/*
 * Parcelable.Creator behind VideoData.CREATOR; createFromParcel goes through the Parcel
 * constructor, so streams and the selected stream come back null.
 */
package tv.yixia.tube.model2;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoDataCreator implements Parcelable.Creator<VideoData> {
    @Override
    public VideoData createFromParcel(Parcel in) {
        return new VideoData(in);
    }

    @Override
    public VideoData[] newArray(int size) {
        return new VideoData[size];
    }
}
