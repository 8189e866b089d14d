/*
 * Runs the app from its launcher to MainActivity and checks the bottom navigation. It has three
 * items, and each tap puts in the fragment tagged home, hot or mine while the previous tagged
 * fragment is no longer found. tab idles the main looper first, so pending fragment transactions
 * apply before the lookup. The other tests check that the chosen tab survives recreation and the
 * timing of pressing back twice to leave.
 */
package tv.yixia.tube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import tv.yixia.tube.ui.HomeFragment;
import tv.yixia.tube.ui.HotCateFragment;
import tv.yixia.tube.ui.MineFragment;

public class MainScreenTest extends AppTestBase {

    private static Fragment tab(Activity main, String label) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(label);
    }

    private static void tap(Activity main, int index) {
        ((ViewGroup) main.findViewById(R.id.tb_common_nav_view)).getChildAt(index).performClick();
    }

    @Test
    public void launcherOpensMainScreenWhoseTabsShowTheirFragments() {
        Activity main = AppHost.launch();
        assertTrue(main instanceof MainActivity);
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.tb_common_nav_view)).getChildCount());
        assertTrue(tab(main, "home") instanceof HomeFragment);

        tap(main, 1);
        assertTrue(tab(main, "hot") instanceof HotCateFragment);
        assertNull(tab(main, "home"));
        // The hot tab's fragment sits in the second root container.
        assertEquals(R.id.tb_main_root_container_2, tab(main, "hot").getId());

        tap(main, 2);
        assertTrue(tab(main, "mine") instanceof MineFragment);
        assertNull(tab(main, "hot"));
    }

    @Test
    public void currentTabComesBackAfterRecreation() {
        ActivityController<? extends Activity> controller = AppHost.launchController();
        tap(controller.get(), 1);
        // Recreation must restore tab 1 rather than falling back to home.
        controller.recreate();
        assertTrue(tab(controller.get(), "hot") instanceof HotCateFragment);
        assertNull(tab(controller.get(), "home"));
    }

    @Test
    public void backTwiceWithinTwoAndAHalfSecondsLeaves() throws InterruptedException {
        Activity main = AppHost.launch();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // Sleeping 2600 ms lets the first press expire, so the next counts as a first press again;
        // the third, right after it, finishes.
        Thread.sleep(2600);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
