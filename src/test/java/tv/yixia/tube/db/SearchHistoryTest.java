/*
 * Tests SearchHistory, the store of search keywords: keywords are saved, the database thread is
 * drained, and pages of keys or the single first entry are read back through DbTestSupport.query.
 */
package tv.yixia.tube.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @Before
    public void setUp() throws Exception {
        DbTestSupport.start();
    }

    private static List<String> page(int page) throws InterruptedException {
        List<String> keys = new ArrayList<>();
        for (SearchHistory history : DbTestSupport.<SearchHistory>query(callback -> SearchHistory.queryPage(callback, page))) {
            keys.add(history.getKey());
        }
        return keys;
    }

    @Test
    public void keywordsAreListedNewestFirstAndDeleted() throws Exception {
        // An empty database gives queryFirst an empty list, not a failure.
        assertTrue(DbTestSupport.query(SearchHistory::queryFirst).isEmpty());
        for (String keyword : new String[]{"cats", "dogs", "birds", "cats"}) {
            SearchHistory.saveKeyword(keyword);
        }
        DbTestSupport.drain();
        // a repeated keyword moves to the top
        assertEquals(Arrays.asList("cats", "birds", "dogs"), page(0));
        // queryFirst gives one entry however many keywords are stored.
        assertEquals(1, DbTestSupport.query(SearchHistory::queryFirst).size());

        // Deleting by key removes only that keyword and keeps the order of the rest.
        SearchHistory.deleteByKey("birds");
        DbTestSupport.drain();
        assertEquals(Arrays.asList("cats", "dogs"), page(0));
    }

    @Test
    public void pagesHoldAHundredKeywords() throws Exception {
        // Keywords k0 to k100 make 101: page 0 takes the newest 100, led by k100, and page 1 holds
        // only k0.
        for (int i = 0; i <= 100; i++) {
            SearchHistory.saveKeyword("k" + i);
        }
        DbTestSupport.drain();
        List<String> first = page(0);
        assertEquals(100, first.size());
        assertEquals("k100", first.get(0));
        assertEquals(Arrays.asList("k0"), page(1));
    }

    @Test
    public void emptyAndOverLongKeywordsAreNotSaved() throws Exception {
        // 127 characters is the longest keyword kept; the 128-character one is dropped, as are
        // null and the empty string.
        char[] longest = new char[127];
        Arrays.fill(longest, 'x');
        SearchHistory.saveKeyword(null);
        SearchHistory.saveKeyword("");
        SearchHistory.saveKeyword(new String(longest) + "x");
        SearchHistory.saveKeyword(new String(longest));
        DbTestSupport.drain();
        assertEquals(Arrays.asList(new String(longest)), page(0));
    }
}
