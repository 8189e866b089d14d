package tv.yixia.tube.player.stream;

/**
 * Format of one stream as the play page lists it: format id, container extension and resolution
 * (the picture height, e.g. 720). The resolution is also the quality the streams sort by.
 */
public class StreamFormat {
    private final int id;
    private final String extension;
    private final int resolution;

    public StreamFormat(int id, String extension, int resolution) {
        this.id = id;
        this.extension = extension;
        this.resolution = resolution;
    }

    public int getId() {
        return id;
    }

    public String getExtension() {
        return extension;
    }

    public int getQuality() {
        return resolution;
    }

    public int getResolution() {
        return resolution;
    }

    /**
     * A container other than the four VideoData sorts (mp4, webm, flv, 3gp) cannot be played.
     */
    public boolean isUnsupported() {
        return !("mp4".equalsIgnoreCase(extension) || "webm".equalsIgnoreCase(extension)
                || "flv".equalsIgnoreCase(extension) || "3gp".equalsIgnoreCase(extension));
    }
}
