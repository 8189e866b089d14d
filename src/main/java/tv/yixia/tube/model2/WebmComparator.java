/*
 * Comparator that VideoData.classifyStreams uses to sort its webm list before copying it into
 * webmStreams.
 */
package tv.yixia.tube.model2;

import java.util.Comparator;

import tv.yixia.tube.player.stream.VideoRate;

class WebmComparator implements Comparator<VideoRate> {

    final VideoData videoData;

    WebmComparator(VideoData videoData) {
        this.videoData = videoData;
    }

    @Override
    public int compare(VideoRate lhs, VideoRate rhs) {
        // ascending by quality
        if (lhs.getFormat().getQuality() > rhs.getFormat().getQuality()) {
            return 1;
        }
        // Equal quality gives 0, and because Collections.sort is stable, such rates keep their map
        // key order.
        return lhs.getFormat().getQuality() < rhs.getFormat().getQuality() ? -1 : 0;
    }
}
