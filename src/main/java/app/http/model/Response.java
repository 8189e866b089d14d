/*
 * Pairs a parsed body value with the ResponseBody it was read from, so closing this closes the
 * underlying OkHttp response. Either part may be null; close skips a missing reader.
 */
package app.http.model;

import java.io.Closeable;

public class Response<T> implements Closeable {

    private final T body;
    private final ResponseBody reader;

    private Response(Builder<T> builder) {
        this.body = builder.body;
        this.reader = builder.reader;
    }

    @Override
    public void close() {
        if (reader != null) {
            reader.close();
        }
    }

    public T getBody() {
        return body;
    }

    public static class Builder<T>{

        private T body;
        private ResponseBody reader;

        public Builder<T> body(T body) {
            this.body = body;
            return this;
        }

        public Builder<T> reader(ResponseBody reader) {
            this.reader = reader;
            return this;
        }

        public Response<T> build() {
            return new Response<>(this);
        }
    }
}
