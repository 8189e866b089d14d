/*
 * A Runnable that BaseRequest posts to its main-thread Handler, so the handler's onSuccess runs on
 * the UI thread with the parsed response.
 */
package app.request;

import app.http.handler.ResponseHandler;
import app.http.model.Response;

class DeliverSuccessTask implements Runnable {

    final BaseRequest request;
    final ResponseHandler callback;
    final Response response;

    DeliverSuccessTask(BaseRequest request, ResponseHandler callback, Response response) {
        this.request = request;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // Parsing already happened on the network thread, before this task was posted.
        callback.onSuccess(response);
    }
}
