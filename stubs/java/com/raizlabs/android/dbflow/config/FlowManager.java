// Stand-in for DBFlow's FlowManager (com.raizlabs.android.dbflow, served by no registry): opens each
// configured database on android.database.sqlite and hands out its definition and table adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlowManager {
    private static final Map<Class<?>, DatabaseDefinition> databases = new ConcurrentHashMap<>();
    private static final Map<Class<?>, ModelAdapter<?>> adapters = new ConcurrentHashMap<>();

    private FlowManager() {
    }

    /**
     * For each configured database class, loads the definition written for it under the name
     * {@code <database class>_Database} (what DBFlow's annotation processor would generate) and opens
     * it as {@code <databaseName>.db}. A second call replaces the databases it names.
     */
    public static synchronized void init(FlowConfig config) {
        Context context = config.context.getApplicationContext();
        for (DatabaseConfig databaseConfig : config.databaseConfigs) {
            DatabaseDefinition definition;
            try {
                definition = (DatabaseDefinition) Class.forName(databaseConfig.databaseClass.getName() + "_Database").newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No database definition for " + databaseConfig.databaseClass, e);
            }
            definition.open(context, databaseConfig.databaseName);
            DatabaseDefinition old = databases.put(databaseConfig.databaseClass, definition);
            if (old != null) {
                old.close();
            }
            for (ModelAdapter<?> adapter : definition.adapters) {
                adapters.put(adapter.getModelClass(), adapter);
            }
        }
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = databases.get(databaseClass);
        if (definition == null) {
            throw new IllegalStateException("Database " + databaseClass + " is not initialized: call FlowManager.init");
        }
        return definition;
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) adapters.get(table);
        if (adapter == null) {
            throw new IllegalStateException("No table registered for " + table + ": call FlowManager.init");
        }
        return adapter;
    }

    public static <T> ModelAdapter<T> getInstanceAdapter(Class<T> table) {
        return getModelAdapter(table);
    }
}
