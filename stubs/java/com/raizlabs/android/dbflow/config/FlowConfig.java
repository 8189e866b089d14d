// Stand-in for DBFlow's FlowConfig (com.raizlabs.android.dbflow, served by no registry): the context
// and the databases that FlowManager.init opens.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class FlowConfig {
    final Context context;
    final List<DatabaseConfig> databaseConfigs;

    FlowConfig(Builder builder) {
        context = builder.context;
        databaseConfigs = builder.databaseConfigs;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        final Context context;
        /**
         * Unlike DBFlow's map keyed by database class, duplicates stay here; FlowManager.init
         * opens each, the last one winning.
         */
        final List<DatabaseConfig> databaseConfigs = new ArrayList<>();

        Builder(Context context) {
            this.context = context;
        }

        public Builder addDatabaseConfig(DatabaseConfig databaseConfig) {
            databaseConfigs.add(databaseConfig);
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
