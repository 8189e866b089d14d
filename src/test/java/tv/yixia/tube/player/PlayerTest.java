/*
 * Runs the player page as a tap on a home card opens it: launch restarts the app and waits for the
 * home list, start builds PlayerActivity from the intent the home page started, and the tests read
 * VideoPlayerView's private fields by reflection. Waits mix real sleeps with Robolectric
 * main-looper idling, since server answers arrive on other threads in real time while the page's
 * work waits on the looper. A test must open or start a page before the helpers read page.
 */
package tv.yixia.tube.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import b.e.a.h.VideoPlayerView;

import tv.yixia.tube.AppHost;
import tv.yixia.tube.AppTestBase;
import tv.yixia.tube.R;
import tv.yixia.tube.card.CardParser;
import tv.yixia.tube.db.DbTestSupport;
import tv.yixia.tube.db.PlayHistory;
import tv.yixia.tube.model2.VideoData;
import tv.yixia.tube.navigation.Navigator;

/** The player page as a tap on a home card opens it, against the stand-in API server. */
public class PlayerTest extends AppTestBase {
    private Activity main;
    private ActivityController<PlayerActivity> controller;
    private PlayerActivity page;

    @Before
    public void launch() throws Exception {
        // A new app each test: the splash opens its own database, as on a first start, and the
        // last test's screens no longer listen to the history.
        DbTestSupport.reset();
        PlayHistory.listeners = null;
        main = AppHost.launch();
        // Waits until the home list shows the card the tests open.
        waitFor(() -> card(main, "Piano Session 2011") != null);
    }

    @Test
    public void aCardsVideoPlaysItsLowestMp4AfterTheStreamsAreRead() throws Exception {
        open("Piano Session 2011");
        assertEquals("Piano Session 2011", text(page, R.id.tp_video_title_txt));

        // Waits for player state 2, the state waitForPlaying also waits for, before reading the
        // stream url.
        waitFor(() -> (int) player("currentState") == 2);
        assertEquals(server.baseUrl() + "stream/yt001/18.mp4", player("url"));
        // Each tap on start moves between states 2 and 5 and swaps the icon between the pause and
        // play selectors.
        assertEquals(R.drawable.video_click_pause_selector, startIcon());
        click(page.findViewById(R.id.start));
        assertEquals(5, player("currentState"));
        assertEquals(R.drawable.video_click_play_selector, startIcon());
        click(page.findViewById(R.id.start));
        assertEquals(2, player("currentState"));
    }

    @Test
    public void aVideoWithNoStreamReportsTheErrorShowsTheTipAndRetriesOnATap() throws Exception {
        Navigator.openPlayer(main, CardParser.fromJson("{\"video_id\":\"v032\",\"title\":\"Quest Night 2018\","
                + "\"ytb\":{\"ytb_id\":\"yt032\",\"title\":\"Quest Night 2018\"}}", VideoData.class));
        start(shadowOf(main).getNextStartedActivity());

        // The server records one error report per failed play, carrying the video id.
        waitFor(() -> server.playErrors().size() == 1);
        assertEquals("v032", server.playErrors().get(0));
        // After the failure the player sits in state 7 with the tip shown and the start button
        // gone.
        assertEquals(7, player("currentState"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tb_play_tip_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.start).getVisibility());

        // A tap on the player hides the tip and tries again, which fails again and brings the tip
        // back.
        page.getPlayerView().performClick();
        assertEquals(View.GONE, page.findViewById(R.id.tb_play_tip_view).getVisibility());
        waitFor(() -> server.playErrors().size() == 2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tb_play_tip_view).getVisibility());
    }

    @Test
    public void pickingARateSwitchesStreamAtTheCurrentPosition() throws Exception {
        open("Piano Session 2011");
        waitFor(() -> (int) player("currentState") == 2);
        assertEquals("MPG-4\n360P", text(page, R.id.tb_player_rate_txt));
        // Three seconds of looper time let the position move past zero before the rate is changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        click(page.findViewById(R.id.tb_player_rate_txt));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup rates = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("360P 480P 720P", texts(rates));
        int position = page.getPlayerView().getCurrentPositionWhenPlaying();
        assertTrue(position > 0);
        // Picking 720P must close the dialog and load the yt001 stream for that rate.
        find(rates, "720P").performClick();

        assertTrue(!dialog.isShowing());
        assertEquals(server.baseUrl() + "stream/yt001/22.mp4", player("url"));
        // waitForPlaying runs the looper a task at a time so the new stream is checked at the
        // position it resumed from.
        waitForPlaying();
        assertEquals(position, page.getPlayerView().getCurrentPositionWhenPlaying());
        assertEquals("MPG-4\n720P", text(page, R.id.tb_player_rate_txt));
        page.getPlayerView().performClick(); // controls hide
        page.getPlayerView().performClick(); // and show again with the in-player label
        assertEquals("MPG-4\n720P", text(page, R.id.tp_player_rate_full_txt));
    }

    @Test
    public void relatedVideosListAndOnePlaysInPlace() throws Exception {
        open("Piano Session 2011");
        waitFor(() -> card(page, "Jazz Moments 2013") != null);
        assertNull(card(page, "Piano Session 2011"));
        // The first child of the head layout shows the title of the video now playing.
        TextView head = (TextView) ((ViewGroup) page.findViewById(R.id.tp_player_head_ly)).getChildAt(0);
        assertEquals("Piano Session 2011", head.getText().toString());

        click(card(page, "Jazz Moments 2013"));

        // No activity starts: the related video replaces the current one on the same page.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("Jazz Moments 2013", head.getText().toString());
        // Once the new video plays, the previous one shows up in the related list and the new one
        // is left out.
        waitFor(() -> (int) player("currentState") == 2 && card(page, "Piano Session 2011") != null);
        assertEquals(server.baseUrl() + "stream/yt003/18.mp4", player("url"));
        assertEquals("Jazz Moments 2013", text(page, R.id.tp_video_title_txt));
        assertNull(card(page, "Jazz Moments 2013"));
    }

    @Test
    public void shareSendsTheChooser() throws Exception {
        open("Piano Session 2011");
        click(page.findViewById(R.id.tb_share_img));

        // The chooser is started through the application, so it is read from the application's
        // shadow rather than the page's.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share to", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the title, a space and the YouTube watch link built from the ytb id.
        assertEquals("Piano Session 2011 http://www.youtube.com/watch?v=yt001", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aPlayedVideoIsInTheHistoryWithItsProgressAndResumesFromIt() throws Exception {
        open("Guitar Tutorial 2012");
        waitFor(() -> (int) player("currentState") == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        controller.pause();
        int played = page.getPlayerView().getCurrentPositionWhenPlaying();
        assertTrue(played > 0);
        controller.stop().destroy();
        // The player keeps the played position in VideoData.duration, and so does the history.
        waitFor(() -> PlayHistory.findByVid("v002") != null && PlayHistory.findByVid("v002").getDuration() == played);

        // The third button of the bottom navigation shows the tab whose container is
        // tb_main_root_container_3, where the history rows are listed.
        click(((ViewGroup) main.findViewById(R.id.tb_common_nav_view)).getChildAt(2));
        ViewGroup mine = main.findViewById(R.id.tb_main_root_container_3);
        waitFor(() -> find(mine, "Guitar Tutorial 2012") != null);
        View record = find(mine, "Guitar Tutorial 2012");
        // Climbs from the title's TextView to the nearest clickable ancestor, the row that takes
        // the tap.
        while (!record.isClickable()) {
            record = (View) record.getParent();
        }
        click(record);
        ShadowChoreographer.setPaused(true); // frames wait for the clock rather than move it on
        start(shadowOf(main).getNextStartedActivity());
        waitForPlaying();
        assertEquals(played, page.getPlayerView().getCurrentPositionWhenPlaying());
    }

    @Test
    public void lockingStopsTheOrientationFollowingTheSensor() throws Exception {
        open("Piano Session 2011");
        click(page.findViewById(R.id.lock_screen));
        // The first tap on lock fixes the orientation, the second hands it back to the sensor.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, page.getRequestedOrientation());
        click(page.findViewById(R.id.lock_screen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, page.getRequestedOrientation());
    }

    @Test
    public void withoutAVideoThePageCloses() {
        // An intent with no video extra makes the page finish during setup.
        ActivityController<PlayerActivity> empty = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(main, PlayerActivity.class)).setup();
        assertTrue(empty.get().isFinishing());
        empty.pause().stop().destroy();
    }

    /** Taps the home card of that title and starts the page it asks for. */
    private void open(String title) throws Exception {
        click(card(main, title));
        start(shadowOf(main).getNextStartedActivity());
    }

    /**
     * setup takes the page through create, start and resume; controller and page then point at it
     * for the other helpers.
     */
    private void start(Intent intent) {
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        page = controller.get();
    }

    private static void click(View view) throws InterruptedException {
        Thread.sleep(210); // past the double-tap guard, which goes by the wall clock
        view.performClick();
    }

    /**
     * Reads a private VideoPlayerView field of the page's player by reflection and returns it
     * boxed, so callers cast it, as with (int) for currentState.
     */
    private Object player(String field) throws Exception {
        Field f = VideoPlayerView.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(page.getPlayerView());
    }

    /**
     * Gives the resource id the start button's drawable was made from, to tell the pause selector
     * from the play selector.
     */
    private int startIcon() {
        return shadowOf(((ImageView) page.findViewById(R.id.start)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The card in the activity's list whose title is that. */
    private static View card(Activity activity, String title) {
        // A list child counts when any TextView inside it has the title; null comes back when the
        // list is not there or nothing matches.
        ViewGroup list = activity.findViewById(R.id.tb_lst_view);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (find((ViewGroup) list.getChildAt(i), title) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Searches depth first in child order and gives back the matching TextView itself, not the
     * card around it.
     */
    private static View find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
            View found = child instanceof ViewGroup ? find((ViewGroup) child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Joins the children's texts with single spaces; every child must be a TextView or the cast
     * fails.
     */
    private static String texts(ViewGroup group) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            out.append(i == 0 ? "" : " ").append(((TextView) group.getChildAt(i)).getText());
        }
        return out.toString();
    }

    /**
     * Like waitFor, a main-loop task at a time: Robolectric moves its clock on with each animation
     * frame, and a long animation would let the player tick on past the position it started at.
     */
    private void waitForPlaying() throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Twenty seconds of wall-clock time, in nanoseconds, before the test fails.
        for (long end = System.nanoTime() + 20_000_000_000L; (int) player("currentState") != 2; ) {
            assertTrue("timed out", System.nanoTime() < end);
            // With a task queued, only that one task runs, so the clock moves no further than it
            // needs.
            if (looper.getNextScheduledTaskTime().toMillis() != 0) {
                looper.runOneTask();
            } else {
                looper.idleFor(ShadowChoreographer.getFrameDelay()); // a frame that waits for the clock
                Thread.sleep(5);
            }
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls until the condition holds, failing after twenty real seconds.
        for (long end = System.nanoTime() + 20_000_000_000L; !condition.call(); ) {
            assertTrue("timed out", System.nanoTime() < end);
            // Each round moves the main looper on 20 ms and sleeps 20 ms of real time, so both
            // delayed main-thread work and other threads make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
