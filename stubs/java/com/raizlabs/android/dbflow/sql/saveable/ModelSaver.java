// Stand-in for DBFlow's ModelSaver (com.raizlabs.android.dbflow, served by no registry): save = update
// the row if it exists, else (or when the update touched nothing) insert it.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Unlike DBFlow's ModelSaver, this stub compiles a new statement for every update and insert and
 * sends no model-change notifications after a save, update or insert.
 */
public class ModelSaver<TModel> {
    private ModelAdapter<TModel> modelAdapter;

    public void setModelAdapter(ModelAdapter<TModel> modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    public ModelAdapter<TModel> getModelAdapter() {
        return modelAdapter;
    }

    protected DatabaseWrapper getWritableDatabase() {
        return modelAdapter.getDatabaseDefinition().getWritableDatabase();
    }

    public synchronized boolean save(TModel model) {
        boolean exists = modelAdapter.exists(model, getWritableDatabase());
        if (exists) {
            exists = update(model);
        }
        if (!exists) {
            exists = insert(model) > -1;
        }
        return exists;
    }

    public synchronized boolean update(TModel model) {
        DatabaseStatement statement = getWritableDatabase().compileStatement(modelAdapter.getUpdateStatementQuery());
        try {
            modelAdapter.bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }

    /** Returns the new row id, -1 on failure. */
    public synchronized long insert(TModel model) {
        return insert(model, modelAdapter.getInsertStatementQuery(), false);
    }

    protected long insert(TModel model, String query, boolean withId) {
        DatabaseStatement statement = getWritableDatabase().compileStatement(query);
        try {
            if (withId) {
                modelAdapter.bindToStatement(statement, model);
            } else {
                modelAdapter.bindToInsertValues(statement, model, 0);
            }
            long id = statement.executeInsert();
            if (id > -1) {
                modelAdapter.updateAutoIncrement(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }
}
