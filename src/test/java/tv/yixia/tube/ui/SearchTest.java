/*
 * Runs the search screen from a normal app launch, through a tap on Home's action bar and the
 * SimpleFragmentActivity it starts. The SearchFragment switches between a "history" child list of
 * saved keywords and a "result" child list of server matches, which the helpers find by tag. Each
 * test starts with a fresh database and keeps the server's request count from that moment. A test
 * can also block the database thread to force the order in which history and results arrive. The
 * tests cover paging, history order and deletion, back handling, the empty-result tip and blank
 * keywords.
 */
package tv.yixia.tube.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import com.raizlabs.android.dbflow.config.FlowManager;

import tv.yixia.tbcommonview.CommonTipsView;
import tv.yixia.tube.AppHost;
import tv.yixia.tube.AppTestBase;
import tv.yixia.tube.R;
import tv.yixia.tube.activity.SimpleFragmentActivity;
import tv.yixia.tube.card.CardView;
import tv.yixia.tube.db.DbTestSupport;
import tv.yixia.tube.db.PolyDatabase;
import tv.yixia.tube.db.ResultCallback;
import tv.yixia.tube.db.SearchHistory;
import tv.yixia.tube.model2.VideoData;
import tv.yixia.tube.player.PlayerActivity;

/** The search page, opened from Home's action bar as the app does, against the stand-in server. */
public class SearchTest extends AppTestBase {
    private FragmentActivity activity;
    private SearchFragment search;
    /**
     * Server requests made before this test, so searchRequests counts only this test's own.
     */
    private int requestsBefore;
    /** When set, the database thread waits on it from the moment Search is opened. */
    private CountDownLatch dbGate;
    /** The query in flight: the store holds its callback only weakly. */
    private ResultCallback<SearchHistory> query;

    @Before
    public void launch() throws Exception {
        // Each test has a new Application and data directory: the splash opens a new database.
        DbTestSupport.reset();
        // Read before openSearch so requests made during launch are inside the counted range too.
        requestsBefore = server.requests().size();
    }

    /** From the app's start: a tap on Home's action bar, then the activity it starts. */
    private void openSearch(String... history) throws Exception {
        Activity main = AppHost.launch();
        for (String keyword : history) {
            // Saved in order, so the last keyword given is the newest and heads the history list.
            SearchHistory.saveKeyword(keyword);
        }
        if (dbGate != null) {
            // A transaction that waits on the latch holds the database thread, so the history
            // query queued when Search opens runs only after countDown.
            FlowManager.getDatabase(PolyDatabase.class).beginTransactionAsync(w -> {
                try {
                    dbGate.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }).build().execute();
        }
        main.findViewById(R.id.tb_action_bar).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SimpleFragmentActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(SimpleFragmentActivity.class, intent).setup().get();
        // SimpleFragmentActivity hosts a single fragment, the SearchFragment.
        search = (SearchFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // Up to 100 rounds, each advancing the looper 100 ms and sleeping 20 ms for network
        // threads. The final assertTrue makes a timeout fail with a message instead of passing
        // silently.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    private static void settle() throws Exception {
        // A fixed five rounds of the same steps as await, for cases where nothing can be waited
        // on, such as checking that no load happened.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private BaseListFragment child(String tag) {
        return (BaseListFragment) search.getChildFragmentManager().findFragmentByTag(tag);
    }

    private static int count(BaseListFragment list) {
        // Answers -1 while the list or its adapter does not exist yet, so waiting for a count of 0
        // cannot pass before the list is there.
        return list == null || list.cardAdapter == null ? -1 : list.cardAdapter.getDataCount();
    }

    /** The cards the list shows on screen, in order. */
    private static List<CardView> cards(BaseListFragment list) {
        List<CardView> cards = new ArrayList<>();
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            if (list.recyclerView.getChildAt(i) instanceof CardView) {
                cards.add((CardView) list.recyclerView.getChildAt(i));
            }
        }
        return cards;
    }

    private List<String> historyKeys() {
        List<String> keys = new ArrayList<>();
        for (CardView card : cards(child("history"))) {
            keys.add(((TextView) card.getView().findViewById(R.id.tb_search_history_txt)).getText().toString());
        }
        return keys;
    }

    private void type(String keyword) throws Exception {
        ((EditText) activity.findViewById(R.id.tb_search_eTxt)).setText(keyword);
        // Gives the screen time to react to the new text, such as enabling or disabling the search
        // button.
        settle();
    }

    /** The keywords the database holds, newest first. */
    private List<String> savedKeys() throws Exception {
        List<String> keys = new ArrayList<>();
        // The callback clears the field when it has copied the keys, which is the signal await
        // polls for.
        query = results -> {
            for (SearchHistory history : results) {
                keys.add(history.getKey());
            }
            query = null;
        };
        // Asks for the first page, which returns the keywords newest first.
        SearchHistory.queryPage(query, 0);
        await(() -> query == null);
        return keys;
    }

    private int searchRequests() {
        int n = 0;
        for (String request : server.requests().subList(requestsBefore, server.requests().size())) {
            // Counts search list requests only; other calls made during the test are not counted.
            n += request.startsWith("/v1/search/list") ? 1 : 0;
        }
        return n;
    }

    /** Types the keyword, taps search and waits until that many results show. */
    private void searchFor(String keyword, int shown) throws Exception {
        type(keyword);
        tap(activity.findViewById(R.id.tb_go_search_txt));
        await(() -> count(child("result")) == shown);
    }

    /** Taps as a user would: the app takes a tap within 200 ms of the last one as a double tap. */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(210);
        view.performClick();
    }

    /** Scrolls the list to its last row, as a finger would, which asks for the next page. */
    private static void scrollToEnd(BaseListFragment list) throws Exception {
        RecyclerView view = list.recyclerView;
        // Jumps straight to the last row, which may be the footer.
        view.scrollToPosition(view.getAdapter().getItemCount() - 1);
        settle();
        // scrollToPosition moves without a drag, so the idle scroll state is sent directly, as the
        // end of a fling would send it.
        view.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void searchShowsMatchingVideosSavesTheKeywordAndOpensTheTappedOne() throws Exception {
        openSearch();
        InputMethodManager imm = (InputMethodManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard opens on its own when Search starts.
        await(() -> shadowOf(imm).isSoftInputVisible());
        // With no saved keywords the history child is never added.
        assertNull(child("history"));

        // "Session 20" matches eight videos, all on the first page.
        searchFor("Session 20", 8);
        BaseListFragment result = child("result");
        assertEquals("Piano Session 2011", ((VideoData) cards(result).get(0).getCardDataItem().getData()).getTitle());
        assertEquals(Arrays.asList("Session 20"), savedKeys());

        // The second result card holds v005.
        tap(cards(result).get(1).getView());
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("v005", ((VideoData) player.getParcelableExtra("data")).getVideoId());
    }

    @Test
    public void theEndOfTheResultsLoadsTheNextPage() throws Exception {
        openSearch();
        searchFor("20", 10);
        pageThe32MatchesOf20(child("result"));
        // One request per page: four pages of 10, 10, 10 and 2, and none after the last.
        assertEquals(4, searchRequests());
    }

    /** Scrolls to the end of the results for "20" until all 32 matches show and no more is asked. */
    private static void pageThe32MatchesOf20(BaseListFragment result) throws Exception {
        for (int page = 2; page <= 4; page++) {
            scrollToEnd(result);
            // Pages 2, 3 and 4 expect 20, 30 and min(40, 32) = 32 results.
            int expected = Math.min(page * 10, 32);
            await(() -> count(result) == expected);
        }
        // One more scroll at the end must not load more, so the count stays at 32.
        scrollToEnd(result);
        settle();
        assertEquals(32, count(result));
    }

    @Test
    public void aKeywordSearchedAfterAOnePageSearchPagesToItsEnd() throws Exception {
        openSearch();
        searchFor("Piano", 1);
        // The one-result search before it must not stop the new keyword from paging.
        searchFor("20", 10);
        pageThe32MatchesOf20(child("result"));
    }

    @Test
    public void historyListsNewestFirstSearchesATappedKeywordAndDeletesALongPressedOne() throws Exception {
        openSearch("Chess", "Jazz", "Piano");
        // Saved as Chess, Jazz, Piano, so newest first reads Piano, Jazz, Chess.
        await(() -> historyKeys().equals(Arrays.asList("Piano", "Jazz", "Chess")));

        // Card 1 is Jazz, which matches one video.
        tap(cards(child("history")).get(1).getView());
        await(() -> count(child("result")) == 1);
        assertEquals("Jazz Moments 2013", ((VideoData) cards(child("result")).get(0).getCardDataItem().getData()).getTitle());

        activity.onBackPressed();
        // Searching Jazz again makes it the newest, so it moves to the front when back shows the
        // history.
        await(() -> child("history").isVisible() && historyKeys().equals(Arrays.asList("Jazz", "Piano", "Chess")));
        // Card 2 is Chess, the oldest keyword.
        cards(child("history")).get(2).getView().performLongClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ArrayList<View> delete = new ArrayList<>();
        // The delete item is found by its text, not by its place in the popup.
        popup.findViewsWithText(delete, activity.getString(R.string.tb_delete), View.FIND_VIEWS_WITH_TEXT);
        delete.get(0).performClick();
        await(() -> historyKeys().equals(Arrays.asList("Jazz", "Piano")));
        assertEquals(Arrays.asList("Jazz", "Piano"), savedKeys());
    }

    @Test
    public void historyFoundAfterASearchStaysBehindTheResults() throws Exception {
        dbGate = new CountDownLatch(1);
        openSearch("Chess");
        searchFor("Piano", 1);
        // The history query can only run now, after the result list for Piano is already showing.
        dbGate.countDown();
        await(() -> search.hasHistory);
        settle();
        // Even once history is found, the history list is not added over the results.
        assertNull(child("history"));
    }

    @Test
    public void historyPagesHoldAHundredKeywords() throws Exception {
        // Keywords k0 to k100, 101 in all, with k100 saved last.
        String[] keys = new String[101];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = "k" + i;
        }
        openSearch(keys);
        // The first history page holds 100 keywords, newest first, so k100 heads the list and k0
        // waits for the next page.
        await(() -> count(child("history")) == 100);
        assertEquals("k100", historyKeys().get(0));
        scrollToEnd(child("history"));
        await(() -> count(child("history")) == 101);
        // The second page held the one remaining keyword, so another scroll loads nothing.
        scrollToEnd(child("history"));
        settle();
        assertEquals(101, count(child("history")));
    }

    @Test
    public void backClearsTheTextThenLeavesTheResultsForTheHistoryThenCloses() throws Exception {
        openSearch();
        searchFor("Piano", 1);

        activity.onBackPressed();
        // The first back only clears the text; the result list is still there.
        assertEquals("", ((EditText) activity.findViewById(R.id.tb_search_eTxt)).getText().toString());
        assertEquals(1, count(child("result")));

        activity.onBackPressed();
        // The second back swaps the results for the history, which now holds the keyword just
        // searched.
        await(() -> child("result") == null && historyKeys().equals(Arrays.asList("Piano")));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // With the history showing and no text, the third back closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noResultShowsTheTip() throws Exception {
        openSearch();
        type("zzz");
        ((EditText) activity.findViewById(R.id.tb_search_eTxt)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no matches still adds the result list, with no cards and a simple text
        // tip.
        await(() -> count(child("result")) == 0 && child("result").tipsView.getVisibility() == View.VISIBLE
                && child("result").tipsView.getCurrentTipType() == CommonTipsView.TipType.SimpleTextTip);
        ArrayList<View> tip = new ArrayList<>();
        child("result").tipsView.findViewsWithText(tip, activity.getString(R.string.bb_search_no_result), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, tip.size());
    }

    @Test
    public void anEmptyKeywordIsNotSearched() throws Exception {
        openSearch();
        type("   ");
        // Text made only of spaces counts as empty, so the search button is disabled.
        assertFalse(activity.findViewById(R.id.tb_go_search_txt).isEnabled());
        type("");
        ((EditText) activity.findViewById(R.id.tb_search_eTxt)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertNull(child("result"));
        assertEquals(0, searchRequests());
        assertEquals(0, savedKeys().size());
    }
}
