/*
 * Receives a query's rows as a list, delivered through CallbackAdapter.
 */
package tv.yixia.tube.db;

import java.util.List;

public interface ResultCallback<TResult> {
    void onResult(List<TResult> result);
}
