/*
 * Bridges a DBFlow async list-query result to a ResultCallback. It holds the callback only weakly,
 * so a pending query does not keep it alive. A null callback, or one collected before the result
 * arrives, silently drops the result.
 */
package tv.yixia.tube.db;

import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.lang.ref.WeakReference;
import java.util.List;

public class CallbackAdapter<T> implements QueryTransaction.QueryResultListCallback<T> {
    private WeakReference<ResultCallback<T>> callbackRef;


    public CallbackAdapter(ResultCallback<T> callback) {
        if (callback != null)
            callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void onListQueryResult(QueryTransaction query, List<T> result) {
        if (callbackRef != null) {
            ResultCallback<T> callback = callbackRef.get();
            if (callback != null)
                callback.onResult(result);
        }
    }
}
