/*
 * Query-result callback that ignores its result; SearchHistory.deleteByKey attaches it when
 * running an asynchronous delete.
 */
package tv.yixia.tube.db;

import com.raizlabs.android.dbflow.sql.language.CursorResult;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

final class NoopQueryCallback implements QueryTransaction.QueryResultCallback<SearchHistory> {

    @Override
    public void onQueryResult(QueryTransaction<SearchHistory> transaction, CursorResult<SearchHistory> result) {

    }
}
