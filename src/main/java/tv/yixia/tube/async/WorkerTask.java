/*
 * Runs an AsyncTask's background work on a worker thread. It marks the task invoked, lowers the
 * thread to background priority and calls doInBackground with the stored params. It always posts a
 * result through the owner, even when the work throws.
 */
package tv.yixia.tube.async;

import android.os.Binder;
import android.os.Process;

class WorkerTask<Params, Result> extends AsyncTask.WorkerRunnable<Params, Result> {

	final AsyncTask<Params, ?, Result> owner;
	
	WorkerTask(AsyncTask<Params, ?, Result> owner) {
		this.owner = owner;
	}
	
	@Override
	public Result call() {
		owner.taskInvoked.set(true);
		Result result = null;
		try {
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			// noinspection unchecked
			result = owner.doInBackground(params);
			Binder.flushPendingCommands();
		} catch (Throwable tr) {
			// A failure marks the task cancelled and is rethrown; the finally block still posts
			// the result, which is null in that case.
			owner.cancelled.set(true);
			throw tr;
		} finally {
			owner.postResult(result);
		}
		return result;
	}

}
