/*
 * Parcelable creator for CardDataItem: items are rebuilt through the Parcel constructor, and
 * arrays of the requested size hold nulls.
 */
package tv.yixia.tube.base.card;

import android.os.Parcel;
import android.os.Parcelable;

final class CardItemCreator implements Parcelable.Creator<CardDataItem> {

    public CardDataItem createFromParcel(Parcel in) {
        return new CardDataItem<>(in);
    }

    public CardDataItem[] newArray(int size) {
        return new CardDataItem[size];
    }
}
