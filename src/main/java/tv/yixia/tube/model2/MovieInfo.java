/*
 * Film details parsed by Gson from the key in each @SerializedName and carried across components
 * as a Parcelable. The Parcel constructor and writeToParcel must list the fields in the same order
 * and types, and MovieInfoCreator links the two through CREATOR.
 */
package tv.yixia.tube.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MovieInfo implements Parcelable {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("thumbnail")
    private String thumbnail;
    @Expose
    @SerializedName("categorys")
    private String categories;
    @Expose
    @SerializedName("duration")
    private long duration;
    @Expose
    @SerializedName("published_at")
    private long publishedAt;
    @Expose
    @SerializedName("certificate")
    private String certificate;
    @Expose
    @SerializedName("year")
    private int year;
    @Expose
    @SerializedName("language")
    private String language;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("aka")
    private String aka;
    @Expose
    @SerializedName("rating")
    private String rating;
    @Expose
    @SerializedName("director")
    private String director;
    @Expose
    @SerializedName("writers")
    private String writers;
    @Expose
    @SerializedName("stars")
    private String stars;
    @Expose
    @SerializedName("company")
    private String company;
    @Expose
    @SerializedName("rating_count")
    private int ratingCount;

    /**
     * The only constructor takes a Parcel, so Gson builds instances without it and leaves fields
     * missing from the JSON at null or zero.
     */
    protected MovieInfo(Parcel in) {
        // Each read must match the type and position of its write; e.g. year is read with readInt
        // right after certificate, so moving one write without its read shifts every later field.
        title = in.readString();
        description = in.readString();
        thumbnail = in.readString();
        categories = in.readString();
        duration = in.readLong();
        publishedAt = in.readLong();
        certificate = in.readString();
        year = in.readInt();
        language = in.readString();
        country = in.readString();
        aka = in.readString();
        rating = in.readString();
        director = in.readString();
        writers = in.readString();
        stars = in.readString();
        company = in.readString();
        ratingCount = in.readInt();
    }

    /**
     * Certificate, language, country, aka, rating, company, duration, publishedAt and ratingCount
     * have no getters here but still travel through the parcel.
     */
    public String getCategories() {
        return categories;
    }

    public String getDescription() {
        return description;
    }

    public String getDirector() {
        return director;
    }

    public String getStars() {
        return stars;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getWriters() {
        return writers;
    }

    public int getYear() {
        return year;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(thumbnail);
        dest.writeString(categories);
        dest.writeLong(duration);
        dest.writeLong(publishedAt);
        dest.writeString(certificate);
        dest.writeInt(year);
        dest.writeString(language);
        dest.writeString(country);
        dest.writeString(aka);
        dest.writeString(rating);
        dest.writeString(director);
        dest.writeString(writers);
        dest.writeString(stars);
        dest.writeString(company);
        dest.writeInt(ratingCount);
    }

    /**
     * Android looks this field up by the name CREATOR when unparcelling MovieInfo.
     */
    public static final Creator<MovieInfo> CREATOR = new MovieInfoCreator();
}
