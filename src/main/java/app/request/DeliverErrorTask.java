/*
 * A Runnable that BaseRequest posts to its main-thread Handler, so the handler's onFailure runs on
 * the UI thread with the stored error.
 */
package app.request;

import app.http.handler.ResponseHandler;
import app.http.model.HttpException;

class DeliverErrorTask implements Runnable {

    final BaseRequest request;
    final ResponseHandler callback;
    final HttpException error;

    DeliverErrorTask(BaseRequest request, ResponseHandler callback, HttpException error) {
        this.request = request;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        // The stored request is not used here.
        callback.onFailure(error);
    }
}
