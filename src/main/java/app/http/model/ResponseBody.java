package app.http.model;

import app.http.client.BodyException;
import c.L;

import java.io.Closeable;

public class ResponseBody implements Closeable {

    private final L body;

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
        if (body == null || body.k() == null) {
            return null;
        }
        long len = body.k().m();
        if (len > 2 * 1024 * 1024) {
            throw new BodyException("<too big data : " + len + ">");
        }
        return body.k().p();
    }

    public static class Builder {

        private L body;

        public Builder body(L body) {
            this.body = body;
            return this;
        }

        public ResponseBody build() {
            return new ResponseBody(this);
        }
    }
}
