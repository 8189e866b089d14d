/*
 * Play-history record for one video, keyed by vid in the phistory table through PlayHistoryTable,
 * with the VideoData stored as serialized text. Static helpers look up one record synchronously,
 * page records newest first through a weakly held callback, and delete by vid. Saving is either a
 * plain insert or goes through PlayRecordSaveTransaction, which keeps stored progress for known
 * videos. Deletes and saves post a delayed notification on the main handler; ListenerNotifier then
 * calls each listener in the shared static list.
 */
package tv.yixia.tube.db;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.BaseModel;

import app.thread.MainHandler;
import app.log.Log2;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import tv.yixia.tube.model2.VideoData;

public class PlayHistory extends BaseModel {

    public interface IPlayRecordChangeCall {
        void onPlayRecordChanged();
    }

    /**
     * Created lazily by addListener and read by ListenerNotifier on the main thread. It stays null
     * until the first addListener call.
     */
    public static List<IPlayRecordChangeCall> listeners;

    /**
     * The list is created even when l is null. A listener already present is not added twice, so
     * each one is called once per notification.
     */
    public static void addListener(IPlayRecordChangeCall l) {
        if (listeners == null)
            listeners = new ArrayList<>();
        if (l == null)
            return;
        if (!listeners.contains(l))
            listeners.add(l);
    }

    public static void removeListener(IPlayRecordChangeCall l) {
        if (l == null || listeners == null)
            return;
        if (listeners.contains(l))
            listeners.remove(l);
    }

    /**
     * The notification runs 100 ms later on the main handler. It is posted right after the write
     * is queued, not when the write completes.
     */
    private static void notifyListeners() {
        MainHandler.getInstance().postDelayed(new ListenerNotifier(), 100);
    }

    @Getter
    private String vid;
    @Getter
    private VideoData data;
    @Getter
    private long time;
    @Getter
    private long duration;
    @Getter
    private long playtime;

    /**
     * Also copies the value into data's position, so setData must come first for the copy to
     * apply. Both save and PlayHistoryTable.loadFromCursor keep that order.
     */
    public void setPlaytime(long playtime) {
        this.playtime = playtime;//上次播放时间
        if (data != null)
            data.setPosition(playtime);
    }

    public void setData(VideoData data) {
        this.data = data;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setTime(long time) {
        this.time = time;//该条播放记录的记录时间
    }

    /**
     * Copies the value into data's duration, the same way setPlaytime does for position.
     */
    public void setDuration(long duration) {
        this.duration = duration;//视频总时长
        if (data != null)
            data.setDuration(duration);
    }

    /**
     * Runs synchronously on the caller's thread. It returns null both when no row matches and when
     * anything throws.
     */
    public static PlayHistory findByVid(String videoId) {
        try {
            DatabaseManager.getInstance().ensureInitialized();
            Where query = SQLite.select()
                    .from(PlayHistory.class)
                    .where(PlayHistoryTable.VID.eq(videoId));
            query.limit(1);
            return (PlayHistory) query.querySingle();
        } catch (Throwable e) {

        }
        return null;
    }

    public static void queryPage(ResultCallback<PlayHistory> callback, int page, int limit) {

        try {
            DatabaseManager.getInstance().ensureInitialized();
            Where query = SQLite.select()
                    .from(PlayHistory.class)
                    .limit(limit);
            // The offset counts whole pages: page 2 with limit 20 skips 40 rows and returns rows
            // 41 to 60.
            query.offset(page * limit);
            // Sorted descending by record time, so the most recently recorded plays come first.
            query.orderBy(PlayHistoryTable.TIME, false);
            query.async().queryListResultCallback(new CallbackAdapter<PlayHistory>(callback)).execute();
        } catch (Throwable e) {
            // Failures are printed only when Log2 logging is on, and in that case the callback is
            // never called.
            if(Log2.isEnabled()){
                e.printStackTrace();
            }
        }
    }

    public static void deleteByVid(String vid) {

        try {
            DatabaseManager.getInstance().ensureInitialized();
            SQLite.delete().from(PlayHistory.class).where(PlayHistoryTable.VID.eq(vid)).async().execute();
            // Listeners are notified even if the async delete matches nothing.
            notifyListeners();
        } catch (Throwable e) {
            if(Log2.isEnabled()){
                e.printStackTrace();
            }
        }
    }

    public static void save(VideoData videoData) {
        if (videoData == null)
            return;
        try {
            DatabaseManager.getInstance().ensureInitialized();
            PlayHistory record = new PlayHistory();
            record.setData(videoData);
            record.setTime(System.currentTimeMillis());
            record.setVid(videoData.getVideoId());
            record.setDuration(videoData.getDuration());
            record.setPlaytime(videoData.getPosition());
            // Always inserts with the video's position and duration as they are at this call.
            // saveAsync differs: it keeps stored progress when the vid already exists.
            record.async().insert();
            notifyListeners();
        } catch (Throwable throwable) {
            if(Log2.isEnabled()){
                throwable.printStackTrace();
            }
        }

    }

    public static void saveAsync(VideoData videoData) {
        if (videoData == null)
            return;
        try {
            DatabaseManager.getInstance().ensureInitialized();

            FlowManager.getDatabase(PolyDatabase.class)
                    .beginTransactionAsync(new PlayRecordSaveTransaction(videoData))
                    .build()
                    .execute();
            notifyListeners();
        } catch (Throwable throwable) {
            if(Log2.isEnabled()){
                throwable.printStackTrace();
            }
        }
    }
}
