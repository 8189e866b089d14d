/*
 * Eager singleton that configures DBFlow once. It registers PolyDatabase under the name "poly"
 * with the application context, then calls FlowManager.init. The model helpers in this package
 * call ensureInitialized before each query.
 */
package tv.yixia.tube.db;

import com.raizlabs.android.dbflow.config.DatabaseConfig;
import com.raizlabs.android.dbflow.config.FlowConfig;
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

    public void initialize() {
        // The flag makes repeat calls no-ops. It is set only after init returns, so a throwing
        // init is attempted again on the next call.
        if (!initialized) {
            FlowConfig.Builder builder = FlowConfig.builder(AppContext.getContext());
            DatabaseConfig.Builder databaseBuilder = DatabaseConfig.builder(PolyDatabase.class);
            databaseBuilder.databaseName("poly");
            builder.addDatabaseConfig(databaseBuilder.build());
            FlowManager.init(builder.build());
            initialized = true;
        }
    }
}
