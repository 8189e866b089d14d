/*
 * Parses the upgrade response body into an UpdateResponse and moves the outcome to the main
 * thread. It posts UpgradeSuccessTask when the update info is present and UpgradeFailureTask in
 * every other case.
 */
package tv.yixia.tube.upgrade;

import app.http.handler.StringResponseHandler;
import app.http.model.HttpException;
import app.http.model.Response;
import app.log.Log2;
import app.thread.MainHandler;
import tv.yixia.tube.card.CardParser;
import tv.yixia.tube.model2.ServerDataResult;
import tv.yixia.tube.model2.UpdateResponse;

class UpgradeResponseHandler extends StringResponseHandler {

	final UpgradeDialog owner;
	
	UpgradeResponseHandler(UpgradeDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(Response<String> response) {
		try {
			ServerDataResult result = CardParser.fromJsonResponse(response.getBody(), UpdateResponse.class);
			// The result, its data and the info must all be non-null; a missing one falls through
			// to onFailure.
			if (result != null && result.getData() != null && ((UpdateResponse) result.getData()).getInfo() != null) {
				MainHandler.getInstance().post(new UpgradeSuccessTask(this, result));
				return;
			}
		} catch (Throwable e) {
			if (Log2.isEnabled()) {
				// A parse error goes to the default uncaught handler only when Log2 is enabled,
				// then falls through to onFailure like any other bad body.
				Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
			}
		}
		// Passes null because there is no HTTP error here, only a body that gave no usable update.
		onFailure(null);
	}

	@Override
	public void onFailure(HttpException ex) {
		MainHandler.getInstance().post(new UpgradeFailureTask(this));
	}

}
