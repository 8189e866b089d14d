package tv.yixia.tube.player.stream;

/**
 * One playable stream of a video: its URL and its format, whose resolution labels the stream.
 */
public class VideoRate {
    private final StreamFormat format;
    private final String url;

    public VideoRate(StreamFormat format, String url) {
        this.format = format;
        this.url = url;
    }

    public StreamFormat getFormat() {
        return format;
    }

    public String getUrl() {
        return url;
    }
}
