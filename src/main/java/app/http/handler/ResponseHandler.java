/*
 * Combines parsing of a typed body with callbacks for a successful response or an HttpException.
 */
package app.http.handler;

import app.http.model.HttpException;
import app.http.model.Response;
import app.http.parser.BodyParser;

public interface ResponseHandler<T> extends BodyParser<T> {
    void onSuccess(Response<T> response);
    void onFailure(HttpException error);
}
