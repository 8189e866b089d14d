// Stand-in for DBFlow's OperatorGroup (com.raizlabs.android.dbflow, served by no registry): conditions
// joined by AND.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public final class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();

    private OperatorGroup() {
    }

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    /**
     * Joins only with AND, unlike DBFlow's group, which also offers or().
     */
    public OperatorGroup and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append("(");
        for (int i = 0; i < conditions.size(); i++) {
            query.append(i > 0 ? " AND " : "");
            conditions.get(i).appendConditionToQuery(query, args);
        }
        query.append(")");
    }
}
