/*
 * Checks the Mine tab and the play records screen against the play history database. playTwo saves
 * two videos through PlayHistory and drains the database queue after each save, so the listeners'
 * queries finish before any assertion. The first test shows the history row appearing, newest
 * first, and the screens it opens. The second shows each record's progress and deletes them one by
 * one through the long-press popup, until the empty tip shows. MineTestSupport handles launching,
 * tab taps and starting the requested activity.
 */
package tv.yixia.tube.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static tv.yixia.tube.ui.MineTestSupport.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import tv.yixia.tube.AppHost;
import tv.yixia.tube.AppTestBase;
import tv.yixia.tube.R;
import tv.yixia.tube.activity.SimpleFragmentActivity;
import tv.yixia.tube.card.CardView;
import tv.yixia.tube.db.DbTestSupport;
import tv.yixia.tube.db.PlayHistory;
import tv.yixia.tube.model2.VideoData;
import tv.yixia.tube.player.PlayerActivity;

public class MineFragmentTest extends AppTestBase {

    /** Plays v1 to 25%, then v2 to 50%, as the player records them; the listeners' queries included. */
    private static void playTwo() throws Exception {
        PlayHistory.save(video("v1", 100, 25));
        DbTestSupport.drain();
        // Without the pause both saves could share a millisecond; with it v2 is newer and lists
        // first.
        Thread.sleep(2); // records are ordered by their save time in ms
        PlayHistory.save(video("v2", 100, 50));
        DbTestSupport.drain();
        // The second drain covers the queries the listeners start once the save lands.
        DbTestSupport.drain();
    }

    /** The cards a list shows, top to bottom. */
    private static List<View> cards(RecyclerView list) {
        List<View> cards = new ArrayList<>();
        // Only laid-out children are seen; the CardView check skips the list's header and footer
        // rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof CardView) cards.add(list.getChildAt(i));
        }
        return cards;
    }

    private static String vid(View card) {
        return ((VideoData) ((CardView) card).getCardDataItem().getData()).getVideoId();
    }

    @Test
    public void mineShowsTheHistoryAsItChangesAndOpensItsScreens() throws Exception {
        // Started before launch so the app's first database work can be drained by the test.
        DbTestSupport.start();
        Activity main = AppHost.launch();
        MineFragment mine = openMine(main);
        // Lets the Mine tab's first history query finish, which finds nothing and hides the row.
        DbTestSupport.drain();
        View row = mine.getView().findViewById(R.id.tb_play_ly);
        assertEquals(View.GONE, row.getVisibility());

        playTwo();
        assertEquals(View.VISIBLE, row.getVisibility());
        List<View> cards = cards(mine.getView().findViewById(R.id.tb_lst_view));
        assertEquals("v2", vid(cards.get(0)));
        assertEquals("v1", vid(cards.get(1)));

        cards.get(0).performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("v2", ((VideoData) player.getParcelableExtra("data")).getVideoId());

        mine.getView().findViewById(R.id.tb_search_img).performClick();
        assertEquals(SearchFragment.class, shadowOf(main).getNextStartedActivity().getSerializableExtra("fragment"));
        mine.getView().findViewById(R.id.tb_play_records_txt).performClick();
        assertEquals(PlayRecordFragment.class, shadowOf(main).getNextStartedActivity().getSerializableExtra("fragment"));
    }

    @Test
    public void playRecordsListTheHistoryAndDeleteOnLongPress() throws Exception {
        DbTestSupport.start();
        Activity main = AppHost.launch();
        playTwo();
        openMine(main).getView().findViewById(R.id.tb_play_records_txt).performClick();
        PlayRecordFragment records = (PlayRecordFragment) fragmentOf(startNext(main, SimpleFragmentActivity.class));
        DbTestSupport.drain();
        List<View> cards = cards(records.recyclerView);
        assertEquals(2, cards.size());
        assertEquals("v2", vid(cards.get(0)));
        // Progress is the position as a share of the duration: 50 of 100 gives 50 and 25 of 100
        // gives 25.
        assertEquals(50, ((ProgressBar) cards.get(0).findViewById(R.id.video_duration_pb)).getProgress());
        assertEquals(25, ((ProgressBar) cards.get(1).findViewById(R.id.video_duration_pb)).getProgress());

        // After v2 is deleted v1 moves to the top, so each round long-presses the first card and
        // expects that video gone.
        for (String vid : new String[]{"v2", "v1"}) {
            cards(records.recyclerView).get(0).performLongClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ((ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0)).getChildAt(0).performClick();
            DbTestSupport.drain();
            // One drain for the delete and one for the list query it sets off.
            DbTestSupport.drain();
            assertNull(PlayHistory.findByVid(vid));
        }
        assertEquals(0, cards(records.recyclerView).size());
        // With no records left the tips view shows in place of the list, with the no-records text.
        assertEquals(View.VISIBLE, records.tipsView.getVisibility());
        assertEquals(records.getString(R.string.bb_search_no_play_record),
                ((TextView) records.tipsView.findViewById(R.id.tip_content_tx)).getText().toString());
    }
}
