package tv.yixia.tube.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Starts each test on its own empty database and waits for the stores' background work. */
public final class DbTestSupport {
    /** Holds the callback of the query in flight: the stores keep it only weakly. */
    private static ResultCallback<?> pending;

    interface Query<T> {
        void run(ResultCallback<T> callback);
    }

    /** What the splash does: open the database. */
    public static void start() throws Exception {
        reset();
        DatabaseManager.getInstance().initialize();
    }

    /**
     * Lets the next initialize open the database again: each test has a new Application and data
     * directory, while the database opens once per process.
     */
    public static void reset() throws Exception {
        Field initialized = DatabaseManager.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(DatabaseManager.getInstance(), false);
    }

    /**
     * Runs the database thread's queue to its end, then what it posted to the main thread, including
     * the play history listeners' call 100 ms later.
     */
    public static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        FlowManager.getDatabase(PolyDatabase.class).beginTransactionAsync(wrapper -> done.countDown()).build().execute();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The one result a query delivers on the main thread. */
    static <T> List<T> query(Query<T> query) throws InterruptedException {
        List<List<T>> results = new ArrayList<>();
        ResultCallback<T> callback = results::add;
        pending = callback;
        query.run(callback);
        drain();
        pending = null;
        assertEquals(1, results.size());
        return results.get(0);
    }
}
