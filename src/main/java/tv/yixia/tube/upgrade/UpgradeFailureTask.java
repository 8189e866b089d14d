/*
 * Runs on the main thread after a failed upgrade request and calls onFailure on the dialog's
 * current callback, if it is still reachable.
 */
package tv.yixia.tube.upgrade;

class UpgradeFailureTask implements Runnable {

	final UpgradeResponseHandler owner;
	
	UpgradeFailureTask(UpgradeResponseHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if (owner.owner.callback != null) {
			UpgradeDialog.ICheckUpgradeCall call = owner.owner.callback.get();
			if (call != null) {
				call.onFailure();
			}
		}
	}

}
