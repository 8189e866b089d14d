/*
 * Server category with an id and a name, parsed by Gson and passed between components as a
 * Parcelable through CategoryCreator.
 */
package tv.yixia.tube.model2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category implements Parcelable {
    @Expose
    @SerializedName("cate_id")
    private String cateId;
    @Expose
    @SerializedName("name")
    private String name;

    protected Category(Parcel in) {
        // Reads in the order writeToParcel writes, id then name, so the two methods must change
        // together.
        cateId = in.readString();
        name = in.readString();
    }

    public boolean isValid() {
        // Both fields must be non-empty; buildCatePages relies on this to drop categories.
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(cateId);
    }

    public String getCateId() {
        return cateId;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cateId);
        dest.writeString(name);
    }

    public static final Creator<Category> CREATOR = new CategoryCreator();
}
