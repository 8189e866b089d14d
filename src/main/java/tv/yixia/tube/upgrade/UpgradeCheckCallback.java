/*
 * Handles the answer to an upgrade check started by UpgradeDialog.checkUpgrade. It stores the
 * check time in the dialog's preference store and then asks the dialog to show the update if it
 * qualifies.
 */
package tv.yixia.tube.upgrade;

import android.content.Context;

import app.storage.PreferenceStore;
import tv.yixia.tube.async.AppContext;
import tv.yixia.tube.async.CallbackHandler;
import tv.yixia.tube.model2.AppUpdate;

class UpgradeCheckCallback implements UpgradeDialog.ICheckUpgradeCall<AppUpdate> {

	final Context context;
	final UpgradeDialog owner;
	
	UpgradeCheckCallback(UpgradeDialog owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onSuccess(AppUpdate appUpdate) {
		if (owner.prefs == null) {
			owner.prefs = new PreferenceStore(AppContext.getContext(), UpgradeDialog.TB_VERSION_CFG);
		}
		// Stamping the time even when no dialog appears makes shouldCheckUpdate skip checks for
		// the next 24 hours.
		owner.prefs.putLong(UpgradeDialog.LAST_UPDATE, System.currentTimeMillis());

		if (owner.contextRef != null) {
			Context weakContext = owner.contextRef.get();
			// Shows only when an update exists, its version is above 103900 and the constructor's
			// context is alive; it is shown on the weakly held context, and if that has been
			// cleared showDialog returns without showing.
			if (appUpdate != null && appUpdate.getVersion() > 103900L && CallbackHandler.isContextAlive(context)) {
				owner.showDialog(weakContext, appUpdate);
			}
		}
	}

	@Override
	public void onFailure() {
		// ignore
	}

}
