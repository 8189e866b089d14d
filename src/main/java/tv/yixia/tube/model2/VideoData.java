/*
 * One playable video. Gson fills its id, title and the nested YoutubeVideo and MovieInfo, and
 * classifyStreams later turns a map of VideoRate entries into sorted mp4 and webm lists held here.
 * Setters hold the selected stream, position and duration. Only the JSON fields plus position and
 * duration go through the parcel.
 */
package tv.yixia.tube.model2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util2.CollectionUtils;
import tv.yixia.tube.player.stream.StreamFormat;
import tv.yixia.tube.player.stream.VideoRate;

public class VideoData implements Parcelable {
    @Expose
    @SerializedName("video_id")
    private String videoId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("ytb")
    private YoutubeVideo ytb;
    @Expose
    @SerializedName("imdb")
    private MovieInfo imdb;

    /**
     * Neither exposed to Gson nor parcelled; null until classifyStreams first runs, after which
     * the same list object is refilled on each call.
     */
    private List<VideoRate> streams;
    private List<VideoRate> webmStreams;

    /**
     * Set only through setSelectedStream; this class never picks one itself.
     */
    private VideoRate selectedStream;
    /**
     * position and duration start at -1 until set.
     */
    private long position = -1;

    private long duration = -1;

    protected VideoData(Parcel in) {
        videoId = in.readString();
        title = in.readString();
        // Nested objects are read with their own class loaders so that their CREATOR fields can be
        // found.
        ytb = in.readParcelable(YoutubeVideo.class.getClassLoader());
        imdb = in.readParcelable(MovieInfo.class.getClassLoader());
        position = in.readLong();
        duration = in.readLong();
    }

    public void classifyStreams(SparseArray<VideoRate> streamsMap) {
        List<VideoRate> mp4StreamsList = new ArrayList<>();
        List<VideoRate> webMStreamsList = new ArrayList<>();
        List<VideoRate> flvStreamsList = new ArrayList<>();
        List<VideoRate> threeGPStreamsList = new ArrayList<>();
        // streamsMap must be non-null; valueAt visits entries in ascending key order.
        int size = streamsMap.size();

        for (int i = 0; i < size; i++) {
            VideoRate videoRate = streamsMap.valueAt(i);
            if (videoRate == null) {
                continue;
            }
            StreamFormat qualityInfo = videoRate.getFormat();
            if (null == qualityInfo) {
                continue;
            }

            if (qualityInfo.isUnsupported()) {
                continue;
            }
            // A quality or id of zero or less counts as missing.
            if (qualityInfo.getQuality() <= 0) {
                continue;
            }
            if (qualityInfo.getId() <= 0) {
                continue;
            }
            if (TextUtils.isEmpty(videoRate.getUrl())) {
                continue;
            }
            // Extension matching ignores case, so a kept rate with extension MP4, quality 720 and
            // id 22 lands in the mp4 list; a rate whose extension matches none of the four checks
            // lands in no list.
            if ("mp4".equalsIgnoreCase(qualityInfo.getExtension())) {
                mp4StreamsList.add(videoRate);
            }
            if ("webm".equalsIgnoreCase(qualityInfo.getExtension())) {
                webMStreamsList.add(videoRate);
            }
            if ("flv".equalsIgnoreCase(qualityInfo.getExtension())) {
                flvStreamsList.add(videoRate);
            }
            if ("3gp".equalsIgnoreCase(qualityInfo.getExtension())) {
                threeGPStreamsList.add(videoRate);
            }
        }
        // Sorting puts the lowest quality first, so getFirstStream yields the lowest-quality mp4
        // stream.
        Collections.sort(mp4StreamsList, new Mp4Comparator(this));
        Collections.sort(webMStreamsList, new WebmComparator(this));
        Collections.sort(flvStreamsList, new FlvComparator(this));
        Collections.sort(threeGPStreamsList, new ThreeGpComparator(this));

        if (this.streams == null) {
            this.streams = new ArrayList<VideoRate>();
        }
        // Clearing and refilling keeps the list object, so a list returned earlier by getStreams
        // sees the new contents.
        this.streams.clear();
        this.streams.addAll(mp4StreamsList);

        if (this.webmStreams == null) {
            this.webmStreams = new ArrayList<VideoRate>();
        }
        this.webmStreams.clear();
        this.webmStreams.addAll(webMStreamsList);
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public VideoRate getSelectedStream() {
        return selectedStream;
    }

    public long getPosition() {
        return position;
    }

    public MovieInfo getImdb() {
        return imdb;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public List<VideoRate> getStreams() {
        return streams;
    }

    public YoutubeVideo getYtb() {
        return ytb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor's reads in order; streams and selectedStream are not
        // written, so an unparcelled copy has them null until classifyStreams and
        // setSelectedStream run.
        dest.writeString(videoId);
        dest.writeString(title);
        dest.writeParcelable(ytb, flags);
        dest.writeParcelable(imdb, flags);
        dest.writeLong(position);
        dest.writeLong(duration);
    }

    public static final Creator<VideoData> CREATOR = new VideoDataCreator();

    public long getDuration() {
        return duration;
    }

    public VideoRate getFirstStream() {
        // Null when CollectionUtils.isEmpty reports no streams, e.g. when no mp4 rate passed
        // classifyStreams' checks.
        if (!CollectionUtils.isEmpty(streams)) {
            return streams.get(0);
        }
        return null;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSelectedStream(VideoRate selectedStream) {
        this.selectedStream = selectedStream;
    }
}
