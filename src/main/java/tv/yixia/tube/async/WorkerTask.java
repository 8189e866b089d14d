package tv.yixia.tube.async;

import android.os.Binder;
import android.os.Process;

class WorkerTask extends AsyncTask.WorkerRunnable<Object> {

	final AsyncTask owner;
	
	WorkerTask(AsyncTask owner) {
		this.owner = owner;
	}
	
	@Override
	public Object call() {
		owner.cancelled.set(true);
		Object result = null;
		try {
			// Lowers priority so this work competes less with the UI thread.
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			// noinspection unchecked
			result = owner.doInBackground(params);
			Binder.flushPendingCommands();
		} catch (Throwable tr) {
			owner.taskInvoked.set(true);
			throw tr;
		} finally {
			// Runs even when doInBackground throws, so a null result is posted.
			owner.postResult(result);
		}
		return result;
	}

}
