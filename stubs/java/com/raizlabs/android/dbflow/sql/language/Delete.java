// Stand-in for DBFlow's Delete (com.raizlabs.android.dbflow, served by no registry).
package com.raizlabs.android.dbflow.sql.language;

public final class Delete {

    Delete() {
    }

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>("DELETE", false, table);
    }
}
