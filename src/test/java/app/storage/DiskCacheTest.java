/*
 * Checks DiskCache's size-based eviction and its edit lifecycle in a fresh temporary folder per
 * case. Reopening the cache on the same folder shows what reached disk. put writes value 0 of a
 * key and commits it; read returns null when the cache has no snapshot for the key.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;

public class DiskCacheTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static void put(DiskCache cache, String key, String value) throws IOException {
        DiskCache.Editor editor = cache.edit(key);
        editor.set(0, value);
        editor.commit();
    }

    private static String read(DiskCache cache, String key) throws IOException {
        DiskCache.Snapshot snapshot = cache.get(key);
        return snapshot == null ? null : snapshot.getString(0);
    }

    @Test
    public void leastRecentlyUsedEntriesGoPastTheMaxSize() throws Exception {
        File dir = folder.getRoot();
        DiskCache cache = DiskCache.open(dir, 1, 1, 10);
        // Three 4-byte values (12) exceed the maximum size of 10, so one entry must go.
        put(cache, "a", "1111");
        put(cache, "b", "2222");
        // Reading a makes b the least recently used entry.
        read(cache, "a");
        put(cache, "c", "3333");
        // Running the clean task inline makes the trim happen before the asserts.
        new JournalCleanTask(cache).call();

        assertNull(read(cache, "b"));
        // Reopening reads from disk, so the removal of b and the survival of a and c must have
        // been written.
        DiskCache reopened = DiskCache.open(dir, 1, 1, 10);
        assertNull(read(reopened, "b"));
        assertEquals("1111", read(reopened, "a"));
        assertEquals("3333", read(reopened, "c"));
    }

    @Test
    public void editsReplaceOrLeaveEntriesAsTheyEnd() throws Exception {
        File dir = folder.getRoot();
        DiskCache cache = DiskCache.open(dir, 1, 1, 100);
        put(cache, "a", "old");
        put(cache, "a", "new");
        DiskCache.Editor open = cache.edit("b");
        // While an editor for b is open, a second edit of b returns null.
        assertNull(cache.edit("b"));
        open.set(0, "unsaved");
        // Aborting discards the unsaved value, so b never appears.
        open.abort();
        assertNull(read(cache, "b"));
        // The second put replaced the first value on disk.
        assertEquals("new", read(DiskCache.open(dir, 1, 1, 100), "a"));
        // a cache written by another app version starts empty
        assertNull(read(DiskCache.open(dir, 2, 1, 100), "a"));
    }
}
