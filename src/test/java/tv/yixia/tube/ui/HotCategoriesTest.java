/*
 * Runs the hot tab against the test server from a normal app launch. The tab strip follows the
 * server's category list, and each tab hosts a HotFragment page of cards in three columns. The
 * category list goes to DiskCache and the pages go to FileCache, so a later failed load still
 * shows them. Closing the app with back clears the page cache. Helpers read the tab titles, find
 * the page the pager shows, count feed requests and query FileCache, driving the main looper until
 * answers arrive. tearDown resets the server and DiskCache so each test starts clean.
 */
package tv.yixia.tube.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.yixia.tube.ui.FeedTestSupport.launch;
import static tv.yixia.tube.ui.FeedTestSupport.openHot;
import static tv.yixia.tube.ui.FeedTestSupport.titleAt;
import static tv.yixia.tube.ui.FeedTestSupport.waitUntil;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.yixia.tbcommonview.ViewsTestSupport;
import tv.yixia.tube.AppTestBase;
import tv.yixia.tube.R;
import tv.yixia.tube.activity.SimpleFragmentActivity;
import tv.yixia.tube.cache.DiskCache;
import tv.yixia.tube.db.FileCache;
import tv.yixia.tube.db.ResultCallback;
import tv.yixia.tube.model.HomeHotRecommendPresent;
import tv.yixia.tube.model2.VideoData;
import tv.yixia.tube.player.PlayerActivity;

/** The hot tab: one tab a category of v1/cate/list, a page of v1/cate/feed each, from the app's start. */
public class HotCategoriesTest extends AppTestBase {
    /**
     * The tab titles in the order the server lists them.
     */
    private static final List<String> CATEGORIES = Arrays.asList("Music", "Movies", "Sports", "Games");
    /** The FileCache query in flight: FileCache keeps its callback only weakly. */
    private static ResultCallback<FileCache> pending;

    @After
    public void tearDown() throws Exception {
        // Lets loads succeed again in case a test ended with failures still set up.
        server.failNext(0, 200);
        // DiskCache opens once per class loader: let the next test open it in its own files dir
        Field initialized = DiskCache.class.getDeclaredField("initialized");
        // setAccessible lets the reflective write go through whatever access modifier the field is
        // declared with.
        initialized.setAccessible(true);
        initialized.setBoolean(DiskCache.getInstance(), false);
    }

    @Test
    public void tabsFollowTheServerCategoriesAndComeFromTheCacheWhenTheServerFails() throws Exception {
        FragmentActivity main = launch();
        HotCateFragment hot = openHot(main);
        waitUntil(() -> tabs(hot).size() == 4);
        assertEquals(CATEGORIES, tabs(hot));
        // String.valueOf turns a not-yet-written null into "null", so the check simply stays false
        // until the list is cached.
        waitUntil(() -> String.valueOf(DiskCache.getInstance().getString("videocate")).contains("Games"));
        waitUntil(() -> shownPage(hot).cardAdapter.getDataCount() == 8);

        ((ViewGroup) main.findViewById(R.id.tb_common_nav_view)).getChildAt(0).performClick();
        server.failNext(100, 500);
        // Only requests made after this point are checked, to show the list was asked for again
        // while the tabs still appeared.
        int before = server.requests().size();
        HotCateFragment again = openHot(main);
        assertNotSame(hot, again);
        waitUntil(() -> tabs(again).size() == 4);
        assertEquals(CATEGORIES, tabs(again));
        // The space after the path keeps the match to that path alone.
        assertTrue(server.requests().subList(before, server.requests().size()).stream()
                .anyMatch(r -> r.startsWith("/v1/cate/list ")));
        // the music page comes from its FileCache copy as well
        waitUntil(() -> shownPage(again).cardAdapter.getDataCount() == 8);
    }

    @Test
    public void hotPageShowsItsCategoryInThreeColumnsAndItsCardsAndSearchIconOpenPlayerAndSearch() throws Exception {
        FragmentActivity main = launch();
        HotCateFragment hot = openHot(main);
        waitUntil(() -> tabs(hot).size() == 4);
        ((ViewGroup) ((ViewGroup) hot.getView().findViewById(R.id.tb_hot_cate_tab_view)).getChildAt(0))
                .getChildAt(1).performClick();
        // The shown page changes with the tab, so the wait is for the Movies page's first title
        // rather than any page.
        waitUntil(() -> shownPage(hot) != null && "Trailer Session 2019".equals(titleOrNull(shownPage(hot))));
        HotFragment movies = shownPage(hot);
        assertEquals(8, movies.cardAdapter.getDataCount());
        // The Movies page holds eight cards, at positions 1 to 8 after the header.
        assertEquals("Mystery Night 2014", titleAt(movies.recyclerView, 8));
        assertEquals(3, ((GridLayoutManager) movies.recyclerView.getLayoutManager()).getSpanCount());

        // Scrolls card 1 into view and waits for its holder, so the lookup on the next line is not
        // null.
        titleAt(movies.recyclerView, 1);
        movies.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The first card of the Movies page holds v009.
        assertEquals("v009", ((VideoData) player.getParcelableExtra("data")).getVideoId());

        Thread.sleep(250); // past ClickThrottle's double-tap guard
        hot.getView().findViewById(R.id.tb_search_img).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SimpleFragmentActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(SearchFragment.class, search.getSerializableExtra("fragment"));
    }

    @Test
    public void pullToRefreshOnAHotPageAsksTheServer() throws Exception {
        HotCateFragment hot = openHot(launch());
        waitUntil(() -> shownPage(hot) != null && shownPage(hot).cardAdapter.getDataCount() == 8);
        HotFragment music = shownPage(hot);
        // Feed requests so far, so exactly one more can be expected from the refresh.
        long feeds = feedRequests();

        ViewsTestSupport.drag(music.recyclerView, 100, 10, 100, 410);
        assertTrue(music.refreshing);
        waitUntil(() -> !music.refreshing);
        assertEquals(feeds + 1, feedRequests());
        assertEquals("Piano Session 2011", titleAt(music.recyclerView, 1));
    }

    @Test
    public void theEndOfAHotPageLoadsItsNextPage() throws Exception {
        // Empties the page cache so the first page is loaded with the five-item size set below and
        // not read back from an earlier test.
        HomeHotRecommendPresent.clearCache();
        assertEquals(0, cached("1cate1#").size());
        server.setPageSize(5);
        try {
            HotCateFragment hot = openHot(launch());
            // With five items a page, the Music page's eight videos take two pages: 5 shown first,
            // then 8 after the scroll.
            waitUntil(() -> shownPage(hot) != null && shownPage(hot).cardAdapter.getDataCount() == 5);
            HotFragment music = shownPage(hot);
            FeedTestSupport.scrollToEnd(music.recyclerView);
            waitUntil(() -> music.cardAdapter.getDataCount() == 8);
            assertEquals("Violin Night 2018", titleAt(music.recyclerView, 8));
        } finally {
            // Restored in finally so a failed assertion still leaves the default page size and an
            // empty cache for the next test.
            server.setPageSize(10);
            HomeHotRecommendPresent.clearCache();
            assertEquals(0, cached("1cate1#").size());
        }
    }

    @Test
    public void backTwiceClearsTheHotPagesCache() throws Exception {
        FragmentActivity main = launch();
        HotCateFragment hot = openHot(main);
        waitUntil(() -> shownPage(hot) != null && shownPage(hot).cardAdapter.getDataCount() == 8);
        // Showing the Music page writes one FileCache entry under this key.
        assertEquals(1, cached("1cate1#").size());

        main.onBackPressed();
        // One back press does not close the app and keeps the cache; the second finishes the
        // activity and removes the entry.
        assertEquals(1, cached("1cate1#").size());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(0, cached("1cate1#").size());
    }

    private static List<String> tabs(HotCateFragment hot) {
        // The first child of the tab view is the strip that holds one view per tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) hot.getView().findViewById(R.id.tb_hot_cate_tab_view)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.add(((TextView) strip.getChildAt(i).findViewById(R.id.tv_tab_title)).getText().toString());
        }
        return titles;
    }

    /** The pager's page that is shown to the user. */
    private static HotFragment shownPage(HotCateFragment hot) {
        for (Fragment page : hot.getChildFragmentManager().getFragments()) {
            // The pager marks only its current page as visible to the user; before the pager has
            // pages, no match is found and null comes back.
            if (page instanceof HotFragment && page.getUserVisibleHint()) {
                return (HotFragment) page;
            }
        }
        return null;
    }

    private static String titleOrNull(HotFragment page) {
        // Answers null instead of throwing while the page has no cards or card 1 has no holder
        // yet, so waitUntil can poll it.
        return page.cardAdapter.isEmpty() || page.recyclerView.findViewHolderForAdapterPosition(1) == null ? null
                : ((TextView) page.recyclerView.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.video_name_txt)).getText().toString();
    }

    private static long feedRequests() {
        return server.requests().stream().filter(r -> r.startsWith("/v1/cate/feed ")).count();
    }

    private static List<FileCache> cached(String key) throws InterruptedException {
        List<List<FileCache>> results = new ArrayList<>();
        // The static field holds the method reference, since FileCache keeps it only weakly and it
        // could be lost before the answer comes.
        pending = results::add;
        FileCache.queryByKey(pending, key);
        // The answer is delivered through the main looper, which waitUntil keeps running.
        waitUntil(() -> !results.isEmpty());
        return results.get(0);
    }
}
