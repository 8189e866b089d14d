// Stand-in for DBFlow's Operator (com.raizlabs.android.dbflow, served by no registry): `column`=?.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public final class Operator<T> implements SQLOperator {
    private final String column;
    private final T value;

    public Operator(String column, T value) {
        this.column = column;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        // Equality only, unlike DBFlow's Operator with its many comparisons.
        query.append(column).append("=?");
        args.add(value == null ? null : String.valueOf(value));
    }
}
