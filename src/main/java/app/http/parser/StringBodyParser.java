/*
 * Reads the body as a string and closes it in finally, so it is closed even when reading throws.
 */
package app.http.parser;

import app.http.client.BodyException;
import app.http.model.ResponseBody;

public class StringBodyParser implements BodyParser<String> {

    @Override
    public String parse(ResponseBody body) throws BodyException {
        try {
            return body.readString();
        } finally {
            body.close();
        }
    }
}
