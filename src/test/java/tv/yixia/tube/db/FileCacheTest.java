/*
 * Tests FileCache, the database store of cached page text under a key and a category: each test
 * starts a fresh database, saves rows, and reads them back through DbTestSupport.query, which
 * waits for the single callback result.
 */
package tv.yixia.tube.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

    @Before
    public void setUp() throws Exception {
        DbTestSupport.start();
    }

    private static List<FileCache> read(String key) throws InterruptedException {
        return DbTestSupport.query(callback -> FileCache.queryByKey(callback, key));
    }

    @Test
    public void savedPageIsReadBackAndReplacedBySavingItsKeyAgain() throws Exception {
        FileCache.save("1cate5#", "1cate", "first", false);
        assertEquals("first", read("1cate5#").get(0).getCache());

        FileCache.save("1cate5#", "1cate", "second", true);
        DbTestSupport.drain();
        // Saving the same key again leaves one row, with the newer text and the category it was
        // saved with.
        List<FileCache> rows = read("1cate5#");
        assertEquals(1, rows.size());
        assertEquals("second", rows.get(0).getCache());
        assertEquals("1cate", rows.get(0).getCategory());
    }

    @Test
    public void deleteByCategoryRemovesOnlyThatCategory() throws Exception {
        FileCache.save("1cate5#", "1cate", "hot", false);
        FileCache.save("1cate6#97", "1cate", "hot page 2", false);
        FileCache.save("home", "other", "kept", false);

        // The two 1cate keys share a category with different pages; home sits in another category
        // and must survive.
        FileCache.deleteByCategory("1cate");
        DbTestSupport.drain();
        assertTrue(read("1cate5#").isEmpty());
        assertTrue(read("1cate6#97").isEmpty());
        assertEquals("kept", read("home").get(0).getCache());
    }
}
