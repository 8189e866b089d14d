/*
 * Hand-written DBFlow ModelAdapter that maps FileCache to the fcache table, supplying the table
 * name, SQL text, parameter binding and cursor loading. _id is an AUTOINCREMENT key, so saves go
 * through AutoIncrementModelSaver. That saver reads and writes the id via getAutoIncrementingId
 * and updateAutoIncrement. exists and getPrimaryConditionClause match rows by _id alone.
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

public final class FileCacheTable extends ModelAdapter<FileCache> {
    /**
     * These column names must match the SQL strings below. FileCache.queryByKey and
     * deleteByCategory build their WHERE clauses from these properties.
     */
    public static final Property<Integer> ID = new Property<>(FileCache.class, "_id");

    public static final Property<String> KEY = new Property<>(FileCache.class, "key");

    public static final Property<String> CATEGORY = new Property<>(FileCache.class, "category");

    public static final Property<String> CACHE = new Property<>(FileCache.class, "cache");

    /**
     * Ordered as the columns of getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES =
            new IProperty[]{ID, KEY, CATEGORY, CACHE};

    public FileCacheTable(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final Class<FileCache> getModelClass() {
        return FileCache.class;
    }

    @Override
    public final ModelSaver<FileCache> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final String getTableName() {
        return "`fcache`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Full-row form that includes _id; bindToStatement fills its four placeholders.
        return "INSERT OR REPLACE INTO `fcache`(`_id`,`key`,`category`,`cache`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The statement-level OR REPLACE in the insert queries overrides key's ON CONFLICT FAIL in
        // SQLite. Inserting an existing key therefore deletes the old row and stores the new one
        // instead of failing.
        return "CREATE TABLE IF NOT EXISTS `fcache`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT UNIQUE ON CONFLICT FAIL, `category` TEXT, `cache` TEXT)";
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement wrapper, FileCache model) {
        // Binds five parameters: the four SET values, then _id again for the WHERE clause.
        wrapper.bindLong(1, model.getId());
        wrapper.bindStringOrNull(2, model.getKey());
        wrapper.bindStringOrNull(3, model.getCategory());
        wrapper.bindStringOrNull(4, model.getCache());
        wrapper.bindLong(5, model.getId());
    }

    @Override
    public final void bindToInsertValues(DatabaseStatement wrapper, FileCache model, int start) {
        // Indices are offset by start. With 0 they fill getInsertStatementQuery's three
        // placeholders; with 1 they follow the _id that bindToStatement binds first.
        wrapper.bindStringOrNull(start + 1, model.getKey());
        wrapper.bindStringOrNull(start + 2, model.getCategory());
        wrapper.bindStringOrNull(start + 3, model.getCache());
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits _id so that AUTOINCREMENT assigns it.
        return "INSERT OR REPLACE INTO `fcache`(`key`,`category`,`cache`) VALUES (?,?,?)";
    }

    @Override
    public final void bindToStatement(DatabaseStatement wrapper, FileCache model) {
        wrapper.bindLong(1, model.getId());
        bindToInsertValues(wrapper, model, 1);
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `fcache` SET `_id`=?,`key`=?,`category`=?,`cache`=? WHERE `_id`=?";
    }

    @Override
    public final Number getAutoIncrementingId(FileCache model) {
        return model.getId();
    }

    @Override
    public final void updateAutoIncrement(FileCache model, Number id) {
        // Writes the row id assigned on insert back into the model, so later updates and exists
        // checks address that row.
        model.setId(id.intValue());
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(FileCache model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(ID.eq(model.getId()));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, FileCache model) {
        // Each getXOrDefault call falls back to the cursor's default when its column is absent or
        // NULL.
        model.setId(cursor.getIntOrDefault("_id"));
        model.setKey(cursor.getStringOrDefault("key"));
        model.setCategory(cursor.getStringOrDefault("category"));
        model.setCache(cursor.getStringOrDefault("cache"));
    }

    @Override
    public final boolean exists(FileCache model, DatabaseWrapper wrapper) {
        // An id of 0 or below returns false without querying, so a newly built model is always
        // treated as new and inserted.
        return model.getId() > 0 && SQLite.selectCountOf().
                from(FileCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final FileCache newInstance() {
        return new FileCache();
    }
}
