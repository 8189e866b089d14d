/*
 * Wraps an OkHttp response, reads its body as a string with a size limit, and closes the response
 * on close.
 */
package app.http.model;

import app.http.client.BodyException;
import okhttp3.Response;

import java.io.Closeable;
import java.io.IOException;

public class ResponseBody implements Closeable {

    private final Response response;

    public ResponseBody(Builder builder) {
        this.response = builder.response;
    }

    @Override
    public void close() {
        if (response != null) {
            response.close();
        }
    }

    public String readString() throws BodyException {
        if (response == null || response.body() == null) {
            return null;
        }
        // The limit is 2,097,152 bytes, so a declared length of 3,000,000 throws; an unknown
        // length is reported as -1 and passes the check.
        long len = response.body().contentLength();
        if (len > 2 * 1024 * 1024) {
            throw new BodyException("<too big data : " + len + ">");
        }
        try {
            // string() consumes the body, so a given response can be read this way only once.
            return response.body().string();
        } catch (IOException e) {
            throw new BodyException(e.toString(), e);
        }
    }

    public static class Builder {

        private Response response;

        public Builder response(Response response) {
            this.response = response;
            return this;
        }

        public ResponseBody build() {
            return new ResponseBody(this);
        }
    }
}
