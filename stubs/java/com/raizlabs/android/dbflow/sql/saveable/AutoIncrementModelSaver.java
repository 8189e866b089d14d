// Stand-in for DBFlow's AutoIncrementModelSaver (com.raizlabs.android.dbflow, served by no registry):
// a model without an id yet is inserted without it, so SQLite assigns one.
package com.raizlabs.android.dbflow.sql.saveable;

public class AutoIncrementModelSaver<TModel> extends ModelSaver<TModel> {

    @Override
    public synchronized long insert(TModel model) {
        Number id = getModelAdapter().getAutoIncrementingId(model);
        boolean hasId = id != null && id.longValue() > 0;
        return insert(model, hasId ? getModelAdapter().getCompiledStatementQuery() : getModelAdapter().getInsertStatementQuery(), hasId);
    }
}
