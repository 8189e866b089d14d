// Stand-in for DBFlow's AsyncModel (com.raizlabs.android.dbflow, served by no registry): runs a
// model's save or insert as a transaction on the database thread.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

public class AsyncModel<TModel extends BaseModel> {
    private final TModel model;

    AsyncModel(TModel model) {
        this.model = model;
    }

    public void save() {
        run(wrapper -> model.getModelAdapter().save(model));
    }

    public void insert() {
        run(wrapper -> model.getModelAdapter().insert(model));
    }

    private void run(ITransaction transaction) {
        new Transaction.Builder(transaction, model.getModelAdapter().getDatabaseDefinition()).build().execute();
    }
}
