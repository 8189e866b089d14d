// Stand-in for DBFlow's Property (com.raizlabs.android.dbflow, served by no registry): a typed column
// of a table, for conditions and ordering.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String getQuery() {
        return "`" + columnName + "`";
    }

    public Operator<T> eq(T value) {
        return new Operator<>(getQuery(), value);
    }
}
