package tv.yixia.tube.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import tv.yixia.tbcommonview.recyclerview.LRecyclerView;
import tv.yixia.tube.AppHost;
import tv.yixia.tube.R;

/** The main screen's lists for the home and hot tests: start, tabs, waiting, cards. */
final class FeedTestSupport {

    /**
     * Runs the main looper (at least 50 ms), letting the answers of the server come in, until the
     * condition holds.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i == 0 || !condition.getAsBoolean(); i++) {
            if (i == 300) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The app from its launcher, on the home tab. */
    static FragmentActivity launch() {
        return (FragmentActivity) AppHost.launch();
    }

    static HomeFragment home(FragmentActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
    }

    /** Taps the bottom bar's hot item. */
    static HotCateFragment openHot(FragmentActivity main) throws InterruptedException {
        waitUntil(() -> true);
        ViewGroup nav = main.findViewById(R.id.tb_common_nav_view);
        nav.getChildAt(1).performClick();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("hot") != null);
        return (HotCateFragment) main.getSupportFragmentManager().findFragmentByTag("hot");
    }

    /** Scrolls smoothly to the list's last row, as a fling would. */
    static void scrollToEnd(LRecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    /** The title on the card at this adapter position (0 is the pull header). */
    static String titleAt(LRecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.video_name_txt)).getText().toString();
    }
}
