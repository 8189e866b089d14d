/*
 * Parcelable base for card data, holding the view type that selects a card layout, a list position
 * kept by the adapter, and selected and pinned flags.
 */
package tv.yixia.tube.base.card;

import android.os.Parcel;
import android.os.Parcelable;

public class CardDataItem<BindData> implements Parcelable {

    private int viewType;
    private int position;
    private boolean selected;
    private boolean pinned;

    public CardDataItem(int type) {
        this.viewType = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Position is not written, so an item read back through the Parcel constructor has
        // position 0 until an adapter sets it; fields are read in the order written.
        dest.writeInt(viewType);
        dest.writeInt(selected ? 1 : 0);
        dest.writeInt(pinned ? 1 : 0);
    }

    public int getViewType() {
        return viewType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public static final Creator<CardDataItem> CREATOR = new CardItemCreator();

    public CardDataItem(Parcel in) {
        viewType = in.readInt();
        selected = in.readInt() == 1;
        pinned = in.readInt() == 1;
    }
}
