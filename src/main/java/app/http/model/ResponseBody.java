package app.http.model;

import app.http.client.BodyException;
import okhttp3.Response;

import java.io.Closeable;
import java.io.IOException;

public class ResponseBody implements Closeable {

    private final Response body;

    public ResponseBody(Builder builder) {
        this.body = builder.body;
    }

    @Override
    public void close() {
        if (body != null) {
            body.close();
        }
    }

    /**
     * Returns null when there is no body. A reported size above 2 * 1024 * 1024 = 2,097,152 throws
     * before any text is read. This method does not close the body.
     */
    public String readString() throws BodyException {
        if (body == null || body.body() == null) {
            return null;
        }
        long len = body.body().contentLength();
        if (len > 2 * 1024 * 1024) {
            throw new BodyException("<too big data : " + len + ">");
        }
        try {
            return body.body().string();
        } catch (IOException e) {
            throw new BodyException(e.toString(), e);
        }
    }

    public static class Builder {

        private Response body;

        public Builder body(Response body) {
            this.body = body;
            return this;
        }

        public ResponseBody build() {
            return new ResponseBody(this);
        }
    }
}
