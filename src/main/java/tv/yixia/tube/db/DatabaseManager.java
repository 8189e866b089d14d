package tv.yixia.tube.db;

import com.raizlabs.android.dbflow.config.FlowManager;

import tv.yixia.tube.async.AppContext;

public class DatabaseManager {
    private static DatabaseManager instance = new DatabaseManager();
    private boolean initialized = false;

    private DatabaseManager() {
    }

    public static DatabaseManager getInstance() {
        return instance;
    }

    public void ensureInitialized() {
        initialize();
    }

    /**
     * Runs the setup once per instance. Later calls return at once. Every query helper in this
     * package calls it first.
     */
    public void initialize() {
        if (!initialized) {
            com.raizlabs.android.dbflow.config.e_2.Builder builder = com.raizlabs.android.dbflow.config.e_2.a(AppContext.getContext());
            com.raizlabs.android.dbflow.config.b_2.Builder databaseBuilder = com.raizlabs.android.dbflow.config.b_2.a(PolyDatabase.class);
            databaseBuilder.a("poly");
            builder.a(databaseBuilder.a());
            FlowManager.a(builder.a());
            // Set only after the setup calls return, so if setup throws, the flag stays false and
            // the next call tries again.
            initialized = true;
        }
    }
}
