package tv.yixia.tube.async;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import tv.yixia.tube.async.error.AsyncRuntimeException;

/**
 * The future an AsyncTask runs. When it ends without its worker having posted a result (it was
 * cancelled before it ran), the result is posted from here.
 */
class WorkerFuture<Result> extends FutureTask<Result> {
    final AsyncTask<?, ?, Result> owner;

    WorkerFuture(AsyncTask<?, ?, Result> owner, Callable<Result> worker) {
        super(worker);
        this.owner = owner;
    }

    @Override
    protected void done() {
        try {
            owner.postResultIfNotInvoked(get());
        } catch (InterruptedException e) {
            Log.w("AsyncTask", e);
        } catch (ExecutionException e) {
            throw new AsyncRuntimeException("An error occurred while executing doInBackground()");
        } catch (CancellationException e) {
            owner.postResultIfNotInvoked(null);
        }
    }
}
