/*
 * Receives OkHttp's result for one BodyRequest call on an OkHttp thread and turns it into this
 * library's types. A transport failure becomes an HttpException with code -1001. A response is
 * wrapped, parsed by the request's handler and delivered. An exception during parsing becomes code
 * -1002 and is delivered as an error.
 */
package app.request;

import app.http.handler.ResponseHandler;
import app.http.model.HttpException;
import app.http.model.Response;
import app.http.model.ResponseBody;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

/**
 * Passes network call results to the request's handler. With no handler set, both outcomes are
 * dropped, and a response is closed.
 */
class RequestCallback implements Callback {

    final BodyRequest request;

    RequestCallback(BodyRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The handler is read when the result arrives, not when the call was built.
        ResponseHandler callback = request.getCallback();
        if (callback != null) {
            HttpException.Builder builder = new HttpException.Builder(-1001);
            builder.withCause(e);
            HttpException ex = builder.build();
            request.deliverError(callback, ex);
        }
    }

    @Override
    public void onResponse(Call call, okhttp3.Response response) {
        ResponseBody.Builder builder = new ResponseBody.Builder();
        builder.response(response);
        ResponseBody responseBody = builder.build();

        ResponseHandler callback = request.getCallback();
        if (callback != null) {
            try {
                // Parsing runs on the OkHttp thread, before any posting to the main thread.
                Object body = callback.parse(responseBody);

                Response.Builder parsedBuilder = new Response.Builder();
                parsedBuilder.body(body);
                // The raw body goes into the delivered Response and is not closed on this path.
                parsedBuilder.reader(responseBody);
                Response parsed = parsedBuilder.build();

                request.deliverSuccess(callback, parsed);

            } catch (Exception e) {
                e.printStackTrace();
                // Code -1002 separates parse failures from transport failures (-1001).
                HttpException.Builder errorBuilder = new HttpException.Builder(-1002);
                errorBuilder.withCause(e);
                HttpException ex = errorBuilder.build();
                request.deliverError(callback, ex);
            }
        } else {
            responseBody.close();
        }
    }
}
