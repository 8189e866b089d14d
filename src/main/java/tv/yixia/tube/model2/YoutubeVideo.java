/*
 * Channel and statistics details of one video, filled by Gson from the key in each @SerializedName
 * and carried as a Parcelable. The Parcel constructor and writeToParcel list the fields in the
 * same order and types, and YoutubeVideoCreator links them through CREATOR. getPlayUrl joins the
 * id with the host from HostProvider.
 */
package tv.yixia.tube.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import tv.yixia.tube.api.HostProvider;

public class YoutubeVideo implements Parcelable {
    @Expose
    @SerializedName("ytb_id")
    private String ytbId;
    @Expose
    @SerializedName("nick_name")
    private String nickName;
    @Expose
    @SerializedName("head_icon")
    private String headIcon;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("published_at")
    private long publishedAt;
    @Expose
    @SerializedName("thumbnail")
    private String thumbnail;
    @Expose
    @SerializedName("duration")
    private long duration;
    @Expose
    @SerializedName("tags")
    private String tags;
    /**
     * viewCount is a long while the other counts are ints, and the parcel uses matching readLong
     * and readInt calls.
     */
    @Expose
    @SerializedName("view_count")
    private long viewCount;
    @Expose
    @SerializedName("comment_count")
    private int commentCount;
    @Expose
    @SerializedName("like_count")
    private int likeCount;
    @Expose
    @SerializedName("dislike_count")
    private int dislikeCount;
    @Expose
    @SerializedName("favorite_count")
    private int favoriteCount;

    /**
     * Gson cannot use this constructor, so parsed instances get only the fields present in the
     * JSON and leave the rest null or zero.
     */
    protected YoutubeVideo(Parcel in) {
        ytbId = in.readString();
        nickName = in.readString();
        headIcon = in.readString();
        title = in.readString();
        description = in.readString();
        // publishedAt and duration are longs placed between string fields; each read's type and
        // place must mirror writeToParcel, or every later field is misread.
        publishedAt = in.readLong();
        thumbnail = in.readString();
        duration = in.readLong();
        tags = in.readString();
        viewCount = in.readLong();
        commentCount = in.readInt();
        likeCount = in.readInt();
        dislikeCount = in.readInt();
        favoriteCount = in.readInt();
    }

    public long getDuration() {
        return duration;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getNickName() {
        return nickName;
    }

    public long getPublishedAt() {
        return publishedAt;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * The play page listing this video's streams, on the API host (see PlayerHelper).
     */
    public String getPlayUrl() {
        return "https://" + HostProvider.getPrimaryHost() + "/watch?v=" + ytbId;
    }

    public String getTitle() {
        return title;
    }

    public long getViewCount() {
        return viewCount;
    }

    public String getYtbId() {
        return ytbId;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ytbId);
        dest.writeString(nickName);
        dest.writeString(headIcon);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeLong(publishedAt);
        dest.writeString(thumbnail);
        dest.writeLong(duration);
        dest.writeString(tags);
        dest.writeLong(viewCount);
        dest.writeInt(commentCount);
        dest.writeInt(likeCount);
        dest.writeInt(dislikeCount);
        dest.writeInt(favoriteCount);
    }

    /**
     * Must be public static and named CREATOR for Android to unparcel this type, including when it
     * is nested inside VideoData.
     */
    public static final Creator<YoutubeVideo> CREATOR = new YoutubeVideoCreator();
}
