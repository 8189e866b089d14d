// Stand-in for DBFlow's BaseModel (com.raizlabs.android.dbflow, served by no registry): a row that
// saves itself through the ModelAdapter registered for its class.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    @SuppressWarnings("unchecked")
    ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    /**
     * Updates the stored row if it exists, else inserts it.
     */
    public boolean save() {
        return getModelAdapter().save(this);
    }

    public boolean update() {
        return getModelAdapter().update(this);
    }

    /**
     * The same operations, run later on the database thread.
     */
    public AsyncModel<BaseModel> async() {
        return new AsyncModel<>(this);
    }
}
