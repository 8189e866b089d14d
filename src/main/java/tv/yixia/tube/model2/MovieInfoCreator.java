/*
 * Parcelable.Creator behind MovieInfo.CREATOR; it rebuilds single objects through MovieInfo's
 * Parcel constructor and allocates typed arrays.
 */
package tv.yixia.tube.model2;

import android.os.Parcel;
import android.os.Parcelable;

final class MovieInfoCreator implements Parcelable.Creator<MovieInfo> {
    @Override
    public MovieInfo createFromParcel(Parcel in) {
        return new MovieInfo(in);
    }

    @Override
    public MovieInfo[] newArray(int size) {
        return new MovieInfo[size];
    }
}
