/*
 * DBFlow ModelAdapter that maps SearchHistory to the search table, which has an AUTOINCREMENT _id
 * and a unique key. Saves go through AutoIncrementModelSaver, which reads and stores the id
 * through getAutoIncrementingId and updateAutoIncrement. exists and getPrimaryConditionClause
 * match rows by _id.
 */
package tv.yixia.tube.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class SearchHistoryTable extends ModelAdapter<SearchHistory> {
    public static final Property<Integer> ID = new Property<>(SearchHistory.class, "_id");

    public static final Property<String> KEY = new Property<>(SearchHistory.class, "key");

    /**
     * Ordered as the columns of getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES =
            new IProperty[]{ID, KEY};

    public SearchHistoryTable(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final Class<SearchHistory> getModelClass() {
        return SearchHistory.class;
    }

    @Override
    public final ModelSaver<SearchHistory> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final String getTableName() {
        return "`search`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `search`(`_id`,`key`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The OR REPLACE in the insert statements overrides key's ON CONFLICT FAIL, so a repeated
        // keyword replaces its row instead of failing.
        return "CREATE TABLE IF NOT EXISTS `search`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT UNIQUE ON CONFLICT FAIL)";
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement wrapper, SearchHistory model) {
        // Binds three parameters: _id and key for SET, then _id again for the WHERE clause.
        wrapper.bindLong(1, model.getId());
        wrapper.bindStringOrNull(2, model.getKey());
        wrapper.bindLong(3, model.getId());
    }

    @Override
    public final void bindToInsertValues(DatabaseStatement wrapper, SearchHistory model, int start) {
        // start shifts the index: 0 for getInsertStatementQuery's single placeholder, 1 to follow
        // the _id bound by bindToStatement.
        wrapper.bindStringOrNull(start + 1, model.getKey());
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves _id to AUTOINCREMENT. When a repeated key replaces its old row, it gets a new,
        // larger _id, which ranks it first in SearchHistory.queryPage's descending order.
        return "INSERT OR REPLACE INTO `search`(`key`) VALUES (?)";
    }

    @Override
    public final void bindToStatement(DatabaseStatement wrapper, SearchHistory model) {
        wrapper.bindLong(1, model.getId());
        bindToInsertValues(wrapper, model, 1);
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `search` SET `_id`=?,`key`=? WHERE `_id`=?";
    }

    @Override
    public final Number getAutoIncrementingId(SearchHistory model) {
        return model.getId();
    }

    @Override
    public final void updateAutoIncrement(SearchHistory model, Number id) {
        // Stores the id assigned by the insert back on the model, so later updates and exists
        // checks find the row.
        model.setId(id.intValue());
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(SearchHistory model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(ID.eq(model.getId()));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, SearchHistory model) {
        // Missing or NULL columns fall back to the cursor's defaults.
        model.setId(cursor.getIntOrDefault("_id"));
        model.setKey(cursor.getStringOrDefault("key"));
    }

    @Override
    public final boolean exists(SearchHistory model, DatabaseWrapper wrapper) {
        // A non-positive id returns false without a query, so fresh models are inserted.
        return model.getId() > 0 && SQLite.selectCountOf().
                from(SearchHistory.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final SearchHistory newInstance() {
        return new SearchHistory();
    }
}
