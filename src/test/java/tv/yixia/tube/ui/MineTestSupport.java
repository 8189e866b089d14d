package tv.yixia.tube.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import tv.yixia.tube.R;
import tv.yixia.tube.card.CardParser;
import tv.yixia.tube.model2.VideoData;

/** Steps through the app as a user would: the Mine tab, the screens it opens, the answers. */
public final class MineTestSupport {

    /** Runs the main looper until the condition holds (answers come from OkHttp threads), 10 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 500) throw new AssertionError("condition not met");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Starts the activity that the given one asked for last, as the system would. */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Taps the bottom bar's "mine" tab and answers its fragment. */
    public static MineFragment openMine(Activity main) {
        ViewGroup nav = main.findViewById(R.id.tb_common_nav_view);
        nav.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (MineFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("mine");
    }

    /** The only fragment of a SimpleFragmentActivity. */
    public static Fragment fragmentOf(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("SimpleFragmentActivity");
    }

    public static VideoData video(String id, long duration, long position) {
        VideoData data = CardParser.fromJson("{\"video_id\":\"" + id + "\",\"title\":\"Title " + id
                + "\",\"ytb\":{\"ytb_id\":\"y" + id + "\",\"duration\":90}}", VideoData.class);
        data.setDuration(duration);
        data.setPosition(position);
        return data;
    }
}
