/*
 * Runs the home tab against the test server from a normal app launch. The first page shows ten
 * cards. Scrolling to the end appends pages until all 32 videos and the end footer show. A
 * pull-down reloads only the first page. Offline and failed loads each show their own retry tip,
 * and tapping the tip loads again. Tapping a card or the action bar starts the player or the
 * search screen. FeedTestSupport drives the main looper while the server's answers come in.
 */
package tv.yixia.tube.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.yixia.tube.ui.FeedTestSupport.home;
import static tv.yixia.tube.ui.FeedTestSupport.launch;
import static tv.yixia.tube.ui.FeedTestSupport.scrollToEnd;
import static tv.yixia.tube.ui.FeedTestSupport.titleAt;
import static tv.yixia.tube.ui.FeedTestSupport.waitUntil;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import tv.yixia.tbcommonview.CommonTipsView;
import tv.yixia.tbcommonview.ViewsTestSupport;
import tv.yixia.tube.AppTestBase;
import tv.yixia.tube.R;
import tv.yixia.tube.activity.SimpleFragmentActivity;
import tv.yixia.tube.model2.VideoData;
import tv.yixia.tube.player.PlayerActivity;

/** The home tab's feed (v1/rec/feed, ten videos a page, 32 in all) from the app's start. */
public class HomeFeedTest extends AppTestBase {

    @After
    public void tearDown() throws Exception {
        // The same call that lets loads succeed again in the retry test, so no failure set up in a
        // test carries into the next one.
        server.failNext(0, 200);
    }

    @Test
    public void feedShowsTheVideosAsCardsAndAppendsEachNextPageUntilTheEnd() throws Exception {
        HomeFragment home = home(launch());
        waitUntil(() -> home.cardAdapter.getDataCount() == 10);
        View card = home.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Piano Session 2011", text(card, R.id.video_name_txt));
        // The card text comes from the first video of the first page; the stat line ends in a
        // relative age, so it is matched by pattern.
        assertEquals("01:37", text(card, R.id.video_duration_txt));
        assertTrue(text(card, R.id.video_stat_info_txt), text(card, R.id.video_stat_info_txt)
                .matches("Open Lens · 1K views · \\d+ years? ago"));

        // Three scrolls expect 20, 30 and then min(40, 32) = 32 cards, since the fourth page holds
        // only the last two videos.
        for (int count = 20; count <= 40; count += 10) {
            scrollToEnd(home.recyclerView);
            int expected = Math.min(count, 32);
            waitUntil(() -> home.cardAdapter.getDataCount() == expected);
        }
        // Position 0 is the pull header, so position 11 is the first card of the second page and
        // position 32 is the last of the 32 cards.
        assertEquals("Comedy Moments 2021", titleAt(home.recyclerView, 11));
        assertEquals("Quest Night 2018", titleAt(home.recyclerView, 32));
        // Position 33 is the row after the last card, where the end footer shows once no pages
        // remain.
        home.recyclerView.scrollToPosition(33);
        waitUntil(() -> home.recyclerView.findViewById(R.id.loading_end_text) != null);
        TextView end = home.recyclerView.findViewById(R.id.loading_end_text);
        assertEquals(View.VISIBLE, end.getVisibility());
        assertEquals(home.getString(R.string.bb_list_footer_end), end.getText().toString());
    }

    @Test
    public void pullToRefreshBringsTheFirstPageBack() throws Exception {
        HomeFragment home = home(launch());
        waitUntil(() -> home.cardAdapter.getDataCount() == 10);
        scrollToEnd(home.recyclerView);
        waitUntil(() -> home.cardAdapter.getDataCount() == 20);

        home.recyclerView.scrollToPosition(0);
        waitUntil(() -> true);
        // Drags 400 px down from the top of the list, far enough to start a pull-to-refresh.
        ViewsTestSupport.drag(home.recyclerView, 100, 10, 100, 410);
        // The flag is set as soon as the drag ends, before any answer comes back.
        assertTrue(home.refreshing);
        waitUntil(() -> !home.refreshing);
        assertEquals(10, home.cardAdapter.getDataCount());
        assertEquals("Piano Session 2011", titleAt(home.recyclerView, 1));
        // After the refresh only one page of ten is loaded, and the token the fragment reports is
        // "10".
        assertEquals("10", home.getPageToken());
    }

    @Test
    public void offlineOrAFailedLoadShowsItsRetryTipAndRetryLoads() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be turned back on after the offline launch.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        HomeFragment home = home(launch());
        waitUntil(() -> home.tipsView.getCurrentTipType() == CommonTipsView.TipType.NO_Net_Retry);

        shadowOf(network).setActiveNetworkInfo(online);
        // With the network back but the server failing, the tap must land on the generic Retry tip
        // and not the no-network one.
        server.failNext(100, 500);
        home.tipsView.performClick();
        waitUntil(() -> home.tipsView.getCurrentTipType() == CommonTipsView.TipType.Retry);
        assertEquals(View.VISIBLE, home.tipsView.getVisibility());
        assertEquals(0, home.cardAdapter.getDataCount());

        server.failNext(0, 200);
        home.tipsView.performClick();
        waitUntil(() -> home.cardAdapter.getDataCount() == 10);
        assertEquals(View.GONE, home.tipsView.getVisibility());
    }

    @Test
    public void cardTapOpensThePlayerWithThatVideoAndTheBarOpensSearch() throws Exception {
        FragmentActivity main = launch();
        HomeFragment home = home(main);
        waitUntil(() -> home.cardAdapter.getDataCount() == 10);
        // Adapter position 2 is the second card, which holds video v002.
        home.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("v002", ((VideoData) player.getParcelableExtra("data")).getVideoId());

        // The action bar is the entry to search; the started intent names SearchFragment for
        // SimpleFragmentActivity to host.
        main.findViewById(R.id.tb_action_bar).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SimpleFragmentActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(SearchFragment.class, search.getSerializableExtra("fragment"));
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
