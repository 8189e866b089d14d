// Stand-in for DBFlow's Select (com.raizlabs.android.dbflow, served by no registry).
package com.raizlabs.android.dbflow.sql.language;

public final class Select {
    private final String head;

    Select(String head) {
        this.head = head;
    }

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(head, true, table);
    }
}
