/*
 * Transaction body used by PlayHistory.saveAsync. It inserts a record for a new vid, or rewrites
 * an existing record while keeping its stored duration and play position.
 */
package tv.yixia.tube.db;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import tv.yixia.tube.model2.VideoData;

final class PlayRecordSaveTransaction implements ITransaction {
    final VideoData videoData;

    PlayRecordSaveTransaction(VideoData videoData) {
        this.videoData = videoData;
    }

    @Override
    public void execute(DatabaseWrapper wrapper) {
        // Reads through PlayHistory.findByVid rather than through the wrapper passed in.
        PlayHistory history = PlayHistory.findByVid(videoData.getVideoId());
        PlayHistory newHistory = new PlayHistory();
        newHistory.setVid(videoData.getVideoId());
        newHistory.setTime(System.currentTimeMillis());
        // Set before duration and playtime, so those setters also write into the caller's
        // VideoData. For example, a stored playtime of 30000 overwrites videoData's position with
        // 30000.
        newHistory.setData(videoData);
        if (history == null) {
            if (videoData.getDuration() > 0)
                newHistory.setDuration(videoData.getDuration());
            if (videoData.getPosition() > 0)
                newHistory.setPlaytime(videoData.getPosition());
            newHistory.save();
        } else {
            newHistory.setDuration(history.getDuration());
            newHistory.setPlaytime(history.getPlaytime());
            newHistory.update();
        }
    }
}
