/*
 * Base handler for string responses: parsing goes to a StringBodyParser, which reads the body as
 * text and closes it, so subclasses supply only onSuccess and onFailure.
 */
package app.http.handler;

import app.http.client.BodyException;
import app.http.model.ResponseBody;
import app.http.parser.StringBodyParser;

public abstract class StringResponseHandler implements ResponseHandler<String> {

    private final StringBodyParser converter;

    protected StringResponseHandler() {
        this.converter = new StringBodyParser();
    }

    @Override
    public String parse(ResponseBody body) throws BodyException {
        return converter.parse(body);
    }
}
