// Stand-in for DBFlow's From (com.raizlabs.android.dbflow, served by no registry): the table of a query.
package com.raizlabs.android.dbflow.sql.language;

public final class From<TModel> {
    final String head;
    final boolean select;
    final Class<TModel> table;

    From(String head, boolean select, Class<TModel> table) {
        this.head = head;
        this.select = select;
        this.table = table;
    }

    public Where<TModel> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    public Where<TModel> limit(int count) {
        return where().limit(count);
    }
}
