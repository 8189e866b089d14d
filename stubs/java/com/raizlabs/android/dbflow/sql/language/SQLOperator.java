// Stand-in for DBFlow's SQLOperator (com.raizlabs.android.dbflow, served by no registry): a condition
// that writes itself into a query, its values as parameters.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
