/*
 * Converts a ResponseBody into a typed value or fails with BodyException.
 */
package app.http.parser;

import app.http.client.BodyException;
import app.http.model.ResponseBody;

public interface BodyParser<T> {
    T parse(ResponseBody body) throws BodyException;
}
