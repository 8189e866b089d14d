/*
 * Keeps one process-wide string cache on disk, in a "tbcache" folder under the app's files
 * directory, and opens it lazily on the first get or put. Keys pass through StringUtils.hashKey,
 * and each entry stores a single string at index 0. If opening fails, cache stays null: reads
 * return null and writes are skipped, and every later call tries to open again.
 */
package tv.yixia.tube.cache;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import app.util2.StringUtils;
import tv.yixia.tube.async.AppContext;

/**
 * 磁盘缓存
 */
public class DiskCache {

	/**
	 * 静态变量 单例类
	 */
	private static DiskCache instance = new DiskCache();

	/**
	 * Guards the one-time open so only one thread builds the cache.
	 */
	private static final Object lock = new Object();

	/** 硬盘存储缓存 */
	private app.storage.DiskCache cache;

	/**
	 * 私有构造 屏蔽外部使用
	 */
	private DiskCache() {
	}

	private int appVersion = 1000;

	/**
	 * 初始化
	 */
	private volatile boolean initialized = false;

	public static DiskCache getInstance() {
		return instance;
	}

	/**
	 * Double-checked open: the volatile flag skips the lock once the cache is open, and the
	 * recheck inside the lock stops two waiting threads from opening it twice.
	 */
	private void open() {
		if (initialized) {
			return;
		}
		synchronized (lock) {
			if (initialized) {
				return;
			}
			/**
			 * 将磁盘缓存放置到 系统指定目录
			 */
			File dir = AppContext.getContext().getFilesDir();
			File cacheDir = null;
			try {
				// If building the folder throws, cacheDir stays null and the files directory
				// itself is used.
				cacheDir = new File(dir.getAbsolutePath() + File.separator + "tbcache");
				if (!cacheDir.exists()) {
					cacheDir.mkdirs();
				}
			} catch (Throwable e) {
			}
			if (cacheDir != null) {
				dir = cacheDir;
			}

			/**
			 * 开始初始化缓存
			 */
			try {
				// Passes appVersion, 1 and 1024 * 1024 = 1048576; initialized is set only when
				// open succeeds, so a failed open is retried later.
				cache = app.storage.DiskCache.open(dir, appVersion, 1, 1024 * 1024);
				initialized = true;
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 获取缓存
	 * 
	 * @param key
	 * @return
	 */
	public String getString(String key) {
		open();
		if (cache == null) {
			return null;
		}
		try {
			// The raw key is never used directly, so get and put must hash the same way; a missing
			// entry gives a null snapshot and so null.
			app.storage.DiskCache.Snapshot snapShot = cache.get(StringUtils.hashKey(key));
			if (snapShot != null) {
				return snapShot.getString(0);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 写入缓存
	 * 
	 * @param key
	 * @param value
	 */
	public synchronized void putString(String key, String value) {
		// Null or empty keys and values are dropped before the cache is opened, so no empty string
		// is ever stored.
		if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
			return;
		}
		open(); //随用随开
		if (cache == null) {
			return;
		}
		app.storage.DiskCache.Editor editor = null;
		try {
			editor = cache.edit(StringUtils.hashKey(key));
			editor.set(0, value);
			editor.commit();
			// Flushing after each commit pushes the write out at once instead of waiting for a
			// later one.
			cache.flush();
		} catch (IOException e) {
			e.printStackTrace();
			// On an error the unfinished edit is aborted so the entry is not left open for
			// editing.
			try {
				if (editor != null) {
					editor.abort();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

}
