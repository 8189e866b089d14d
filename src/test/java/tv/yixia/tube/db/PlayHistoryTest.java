/*
 * Tests PlayHistory, the store of played videos: each test starts a fresh database, saves records
 * built from VideoData, waits for the database thread with drain, and reads them back by video id
 * or a page at a time through DbTestSupport.query.
 */
package tv.yixia.tube.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.yixia.tube.card.CardParser;
import tv.yixia.tube.model2.VideoData;

@RunWith(RobolectricTestRunner.class)
public class PlayHistoryTest {

    @Before
    public void setUp() throws Exception {
        DbTestSupport.start();
    }

    /**
     * Builds a minimal card through CardParser; the record takes its duration as duration and its
     * position as playtime.
     */
    private static VideoData video(String id, long duration, long position) {
        VideoData data = CardParser.fromJson("{\"video_id\":\"" + id + "\",\"title\":\"Title " + id + "\"}", VideoData.class);
        data.setDuration(duration);
        data.setPosition(position);
        return data;
    }

    private static void save(String... ids) throws InterruptedException {
        for (String id : ids) {
            PlayHistory.save(video(id, 100, 10));
            // Draining after each save makes the saves land one at a time, so the save times keep
            // the given order.
            DbTestSupport.drain();
            Thread.sleep(2); // records are ordered by their save time in ms
        }
    }

    private static List<String> page(int page, int limit) throws InterruptedException {
        List<String> vids = new ArrayList<>();
        for (PlayHistory record : DbTestSupport.<PlayHistory>query(callback -> PlayHistory.queryPage(callback, page, limit))) {
            vids.add(record.getVid());
        }
        return vids;
    }

    @Test
    public void savedRecordIsFoundWithItsVideo() throws Exception {
        PlayHistory.save(video("v1", 300, 42));
        DbTestSupport.drain();

        PlayHistory record = PlayHistory.findByVid("v1");
        assertEquals("Title v1", record.getData().getTitle());
        assertEquals(300, record.getDuration());
        assertEquals(42, record.getPlaytime());
        assertEquals(42, record.getData().getPosition());
        assertNull(PlayHistory.findByVid("v2"));
    }

    @Test
    public void pagesAreNewestFirstWithOneRecordPerVideo() throws Exception {
        save("v1", "v2", "v3");
        // Three records, two per page: page 0 is the newest two and page 1 the rest, so pages
        // count from zero.
        assertEquals(Arrays.asList("v3", "v2"), page(0, 2));
        assertEquals(Arrays.asList("v1"), page(1, 2));

        // Saving v1 again moves it to the front without adding a second v1 row.
        save("v1");
        assertEquals(Arrays.asList("v1", "v3", "v2"), page(0, 10));
    }

    @Test
    public void saveAsyncKeepsTheStoredDurationAndPosition() throws Exception {
        PlayHistory.saveAsync(video("v1", 300, 42));
        DbTestSupport.drain();
        PlayHistory.saveAsync(video("v1", 500, 0));
        DbTestSupport.drain();

        PlayHistory record = PlayHistory.findByVid("v1");
        // The second call's 500 and 0 are ignored once a record for v1 exists.
        assertEquals(300, record.getDuration());
        assertEquals(42, record.getPlaytime());
    }

    @Test
    public void deleteRemovesTheRecordAndTellsListeners() throws Exception {
        save("v1", "v2");
        int[] calls = {0};
        PlayHistory.IPlayRecordChangeCall listener = () -> calls[0]++;
        PlayHistory.IPlayRecordChangeCall[] once = {null};
        // A listener that removes itself while being told of the change must not stop the other
        // listener from being called exactly once.
        once[0] = () -> PlayHistory.removeListener(once[0]);
        PlayHistory.addListener(once[0]);
        PlayHistory.addListener(listener);
        try {
            PlayHistory.deleteByVid("v1");
            DbTestSupport.drain();
        } finally {
            // Listeners are static, so they are removed even if the delete fails.
            PlayHistory.removeListener(once[0]);
            PlayHistory.removeListener(listener);
        }
        assertEquals(1, calls[0]);
        assertNull(PlayHistory.findByVid("v1"));
        assertNotNull(PlayHistory.findByVid("v2"));
    }
}
