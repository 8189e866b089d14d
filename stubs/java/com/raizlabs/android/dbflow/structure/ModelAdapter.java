// Stand-in for DBFlow's ModelAdapter (com.raizlabs.android.dbflow, served by no registry): what a
// table class supplies (SQL, bindings, cursor reading) and the defaults the tables rely on.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Unlike DBFlow, whose default getAutoIncrementingId throws for a table without an
 * auto-incrementing key, this stub's default returns null.
 */
public abstract class ModelAdapter<TModel> {
    private final DatabaseDefinition databaseDefinition;
    private ModelSaver<TModel> modelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public abstract Class<TModel> getModelClass();

    public abstract String getTableName();

    public abstract String getCreationQuery();

    /** INSERT naming every column, bound by bindToStatement. */
    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract void bindToUpdateStatement(DatabaseStatement statement, TModel model);

    public abstract void bindToInsertValues(DatabaseStatement statement, TModel model, int start);

    public abstract OperatorGroup getPrimaryConditionClause(TModel model);

    public abstract void loadFromCursor(FlowCursor cursor, TModel model);

    public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

    public abstract TModel newInstance();

    /** INSERT used by ModelSaver.insert, bound by bindToInsertValues from 0. */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public void bindToStatement(DatabaseStatement statement, TModel model) {
        bindToInsertValues(statement, model, 0);
    }

    public ModelSaver<TModel> createSingleModelSaver() {
        return new ModelSaver<>();
    }

    /** Only tables with an auto-incrementing id answer; they override it. */
    public Number getAutoIncrementingId(TModel model) {
        return null;
    }

    public void updateAutoIncrement(TModel model, Number id) {
    }

    private synchronized ModelSaver<TModel> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    public boolean save(TModel model) {
        return getModelSaver().save(model);
    }

    public boolean insert(TModel model) {
        return getModelSaver().insert(model) > -1;
    }

    public boolean update(TModel model) {
        return getModelSaver().update(model);
    }
}
