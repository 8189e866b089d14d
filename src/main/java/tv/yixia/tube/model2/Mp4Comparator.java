/*
 * Comparator that VideoData.classifyStreams uses for its mp4 list, whose first entry
 * getFirstStream returns.
 */
package tv.yixia.tube.model2;

import java.util.Comparator;

import tv.yixia.tube.player.stream.VideoRate;

class Mp4Comparator implements Comparator<VideoRate> {

    final VideoData videoData;

    Mp4Comparator(VideoData videoData) {
        this.videoData = videoData;
    }

    @Override
    public int compare(VideoRate lhs, VideoRate rhs) {
        // ascending by quality
        if (lhs.getFormat().getQuality() > rhs.getFormat().getQuality()) {
            return 1;
        }
        // 480 vs 1080 gives -1 and 480 vs 480 gives 0; classifyStreams removes null formats before
        // sorting.
        return lhs.getFormat().getQuality() < rhs.getFormat().getQuality() ? -1 : 0;
    }
}
