package tv.yixia.tube.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * What DBFlow would generate for PolyDatabase: version 1 and its three tables. FlowManager.init
 * finds it by the database class's name plus "_Database".
 */
public final class PolyDatabase_Database extends DatabaseDefinition {

    public PolyDatabase_Database() {
        addModelAdapter(new PlayHistoryTable(this));
        addModelAdapter(new SearchHistoryTable(this));
        addModelAdapter(new FileCacheTable(this));
    }

    @Override
    public int getDatabaseVersion() {
        return 1;
    }
}
