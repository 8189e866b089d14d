/*
 * Rebuilds Category objects and arrays from a Parcel for Category.CREATOR, through its Parcel
 * constructor.
 */
package tv.yixia.tube.model2;

import android.os.Parcel;
import android.os.Parcelable;

final class CategoryCreator implements Parcelable.Creator<Category> {
    @Override
    public Category createFromParcel(Parcel in) {
        return new Category(in);
    }

    @Override
    public Category[] newArray(int size) {
        return new Category[size];
    }
}
