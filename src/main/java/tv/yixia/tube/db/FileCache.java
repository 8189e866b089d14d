/*
 * A string cache row keyed by key and grouped by category, stored in the fcache table through
 * FileCacheTable. Each static helper first initializes the database. The helpers delete rows by
 * category, query one row by key through a weakly held callback, or save a row asynchronously or
 * on the caller's thread.
 */
package tv.yixia.tube.db;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.Getter;
import lombok.Setter;

public class FileCache extends BaseModel {
    @Getter
    @Setter
    private int id;
    @Getter
    @Setter
    private String category;
    @Setter
    @Getter
    private String key;
    @Setter
    @Getter
    private String cache;

    public FileCache() {
    }

    public static void deleteByCategory(String category) {
        try {
            DatabaseManager.getInstance().ensureInitialized();
            // The delete is queued asynchronously and any exception is swallowed, so callers get
            // no signal of success or failure.
            SQLite.delete().from(FileCache.class).where(FileCacheTable.CATEGORY.eq(category)).async().execute();
        } catch (Throwable throwable) {
        }
    }

    public static void queryByKey(ResultCallback<FileCache> callback, String key) {
        // Unlike deleteByCategory and save, this method lets exceptions reach the caller.
        DatabaseManager.getInstance().ensureInitialized();
        Where query = SQLite.select().from(FileCache.class).where(FileCacheTable.KEY.eq(key));
        // At most one row comes back because key is unique. The callback still receives a list,
        // which is empty when nothing matches.
        query.limit(1);
        query.async().queryListResultCallback(new CallbackAdapter<>(callback)).execute();
    }

    /**
     * inBackground saves on the database thread, otherwise on the caller's. Any exception from
     * either path is swallowed.
     */
    public static void save(String key , String cat , String data , boolean inBackground) {
        try {
            DatabaseManager.getInstance().ensureInitialized();
            // A fresh model has id 0, so FileCacheTable.exists reports false and the save inserts.
            // The insert uses INSERT OR REPLACE, so an existing key is replaced rather than
            // failing.
            FileCache cacheData = new FileCache();
            cacheData.setKey(key);
            cacheData.setCategory(cat);
            cacheData.setCache(data);
            if (inBackground) {
                cacheData.async().save();
            } else {
                cacheData.save();
            }
        } catch (Throwable throwable) {
        }
    }
}
