/*
 * Response handler that discards each reply: parse closes the body and yields null, and the
 * success and failure callbacks do nothing.
 */
package tv.yixia.tube.report;

import app.http.handler.ResponseHandler;
import app.http.model.HttpException;
import app.http.model.Response;
import app.http.model.ResponseBody;

final class StringCallbackAdapter implements ResponseHandler<String> {

    @Override
    public String parse(ResponseBody body) {
        body.close();
        return null;
    }

    @Override
    public void onSuccess(Response<String> response) {
    }

    @Override
    public void onFailure(HttpException error) {
    }
}
