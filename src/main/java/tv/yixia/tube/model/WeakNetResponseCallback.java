/*
 * Adapts a StringResponseHandler to a TaskListener. Each success or failure is forwarded with the
 * taskName and userData given at construction, but only while the listener is still reachable. The
 * listener is held through a WeakReference, so a pending request does not keep it alive. Once it
 * is collected, results are dropped, with a warning only when Log2 is enabled.
 */
package tv.yixia.tube.model;

import app.http.handler.StringResponseHandler;
import app.http.model.HttpException;
import app.http.model.Response;
import app.log.Log2;

import java.lang.ref.WeakReference;

/**
 * 内部使用 WeakReference<TaskListener>
 */
public final class WeakNetResponseCallback extends StringResponseHandler {

    private WeakReference<TaskListener> listenerRef;
    private final String taskName;
    /**
     * Held strongly for as long as this callback lives.
     */
    private final Object userData;

    public WeakNetResponseCallback(String taskName, TaskListener listener, Object userData) {
        this.taskName = taskName;
        this.listenerRef = new WeakReference<>(listener);
        this.userData = userData;
    }


    @Override
    public final void onSuccess(Response<String> response) {
        TaskListener taskListener = listenerRef.get();
        if (taskListener == null && Log2.isEnabled()) {
            Log2.warn("BbNetResponseCallback", "taskListener is null");
        }
        if (taskListener != null) {
            taskListener.onSuccess(taskName, response, userData);
        }
    }

    @Override
    public final void onFailure(HttpException err) {
        TaskListener taskListener = listenerRef.get();
        if (taskListener == null && Log2.isEnabled()) {
            Log2.warn("BbNetResponseCallback", "taskListener is null");
        }

        if (taskListener != null) {
            taskListener.onFailure(taskName, err, userData);
        }
    }
}
