package tv.yixia.tube.db;

import java.lang.ref.WeakReference;
import java.util.List;

public class CallbackAdapter<T> implements b.d.a.a.g.a.a.j.QueryResultListCallback<T> {
    /**
     * Weak, so a callback with no other strong reference may be collected, and its result is then
     * dropped silently.
     */
    private WeakReference<ResultCallback<T>> callbackRef;


    /**
     * A null callback leaves the reference null, and every result is ignored.
     */
    public CallbackAdapter(ResultCallback<T> callback) {
        if (callback != null)
            callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void a(b.d.a.a.g.a.a.j query, List<T> result) {
        if (callbackRef != null) {
            ResultCallback<T> callback = callbackRef.get();
            if (callback != null)
                callback.onResult(result);
        }
    }
}
