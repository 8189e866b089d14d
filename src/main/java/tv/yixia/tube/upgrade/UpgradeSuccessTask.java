/*
 * Delivers a parsed update to the dialog's current callback on the main thread; if the callback
 * has been collected, nothing happens.
 */
package tv.yixia.tube.upgrade;

import tv.yixia.tube.model2.ServerDataResult;
import tv.yixia.tube.model2.UpdateResponse;

class UpgradeSuccessTask implements Runnable {

	final UpgradeResponseHandler owner;
	final ServerDataResult response;
	
	UpgradeSuccessTask(UpgradeResponseHandler owner, ServerDataResult response) {
		this.owner = owner;
		this.response = response;
	}
	
	@Override
	public void run() {
		if (owner.owner.callback != null) {
			UpgradeDialog.ICheckUpgradeCall call = owner.owner.callback.get();
			if (call != null) {
				// The cast and getInfo rely on UpgradeResponseHandler having already checked that
				// the data and info are non-null before posting this task.
				call.onSuccess(((UpdateResponse) response.getData()).getInfo());
			}
		}	
	}

}
