// Stand-in for DBFlow's QueryTransaction (com.raizlabs.android.dbflow, served by no registry): the
// callbacks of an async query, called on the main thread.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.sql.language.CursorResult;

import java.util.List;

public final class QueryTransaction<TResult> {

    private QueryTransaction() {
    }

    public interface QueryResultCallback<TResult> {
        void onQueryResult(QueryTransaction<TResult> transaction, CursorResult<TResult> tResult);
    }

    public interface QueryResultListCallback<TResult> {
        void onListQueryResult(QueryTransaction transaction, List<TResult> tResult);
    }
}
