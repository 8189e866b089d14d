/*
 * Notifies a host that the detail screen switched to another video.
 */
package tv.yixia.tube.player;

import tv.yixia.tube.model2.VideoData;

public interface VideoInfoCallback {
    void onVideoInfoChanged(VideoData videoInfo);
}
