package tv.yixia.tube.db;

import b.d.a.a.f.a.s;
import b.d.a.a.f.a.w;

import lombok.Getter;
import lombok.Setter;

public class FileCache extends b.d.a.a.g.d_2 {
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

    /**
     * All exceptions are swallowed, so the caller gets no signal whether any row was removed.
     */
    public static void deleteByCategory(String category) {
        try {
            DatabaseManager.getInstance().ensureInitialized();
            s.a().a(FileCache.class).a(FileCacheTable.CATEGORY.a(category)).h().c();
        } catch (Throwable throwable) {
        }
    }

    /**
     * Unlike delete and save, this lets exceptions escape. Key is UNIQUE, so at most one row can
     * match. The callback is held weakly by CallbackAdapter.
     */
    public static void queryByKey(ResultCallback<FileCache> callback, String key) {
        DatabaseManager.getInstance().ensureInitialized();
        w query = s.a(new b.d.a.a.f.a.a.a_2[0]).a(FileCache.class).a(FileCacheTable.KEY.a(key));
        query.a(1);
        query.h().a(new CallbackAdapter<>(callback)).c();
    }

    /**
     * isFullReplace picks one of two persistence paths. Any exception from either path is
     * swallowed.
     */
    public static void save(String key , String cat , String data , boolean isFullReplace) {
        try {
            DatabaseManager.getInstance().ensureInitialized();
            FileCache cacheData = new FileCache();
            cacheData.setKey(key);
            cacheData.setCategory(cat);
            cacheData.setCache(data);
            if (isFullReplace) {
                cacheData.b().a();
            } else {
                cacheData.a();
            }
        } catch (Throwable throwable) {
        }
    }
}
