/*
 * Adapts NetRequestManager's completion callbacks to a SimpleListDataPresent. Successes go to its
 * parsing path and failures to its error path, each with the request key that the presenter checks
 * against its latest query.
 */
package tv.yixia.tube;

import tv.yixia.tube.model.NetRequestManager;

class PresenterRequestCallback extends NetRequestManager {

    final SimpleListDataPresent presenter;

    PresenterRequestCallback(SimpleListDataPresent dataPresent) {
        super();
        this.presenter = dataPresent;
    }

    @Override
    public void onSuccess(String key, app.http.model.Response<String> response, Object responder) {
        presenter.handleParsedResult(key, response, responder);
    }

    @Override
    public void onFailure(String key, app.http.model.HttpException exception, Object responder) {
        presenter.handleError(key, exception, responder);
    }
}
