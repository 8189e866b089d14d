// Stand-in for DBFlow's AsyncQuery (com.raizlabs.android.dbflow, served by no registry): runs a query
// on the database thread and posts its rows (or, for a DELETE, that it ran) to the main thread.
package com.raizlabs.android.dbflow.sql.queriable;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.sql.language.CursorResult;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.List;

public class AsyncQuery<TModel> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Where<TModel> where;
    private QueryTransaction.QueryResultListCallback<TModel> listCallback;
    private QueryTransaction.QueryResultCallback<TModel> resultCallback;

    public AsyncQuery(Where<TModel> where) {
        this.where = where;
    }

    public AsyncQuery<TModel> queryListResultCallback(QueryTransaction.QueryResultListCallback<TModel> callback) {
        listCallback = callback;
        return this;
    }

    public AsyncQuery<TModel> queryResultCallback(QueryTransaction.QueryResultCallback<TModel> callback) {
        resultCallback = callback;
        return this;
    }

    public void execute() {
        new Transaction.Builder(wrapper -> {
            // The callbacks get no QueryTransaction object: none of them reads it.
            if (!where.isSelect()) {
                where.execute(wrapper);
            } else if (listCallback != null) {
                List<TModel> list = where.queryList(wrapper);
                MAIN.post(() -> listCallback.onListQueryResult(null, list));
            }
            if (resultCallback != null) {
                MAIN.post(() -> resultCallback.onQueryResult(null, new CursorResult<TModel>()));
            }
        }, where.getDatabaseDefinition()).build().execute();
    }
}
