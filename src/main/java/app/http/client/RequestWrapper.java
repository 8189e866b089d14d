package app.http.client;

import android.text.TextUtils;

/**
 * The tag a request carries in Request.tag(). Two wrappers are equal when their mode and tag are,
 * so CallCanceller finds in-flight calls with a wrapper built from those two alone.
 */
public class RequestWrapper {

    private final int mode;
    private final String tag;
    private final int retryTimes;
    private String cacheKey;
    // Set by SignInterceptor while the request is in flight; it is also the log token.
    private volatile String requestId;

    private RequestWrapper(Builder builder) {
        this.mode = builder.mode;
        this.tag = builder.tag;
        this.retryTimes = builder.retryTimes;
    }

    public int getMaxRetryCount() {
        return retryTimes;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getToken() {
        return requestId == null ? "" : requestId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RequestWrapper)) {
            return false;
        }
        RequestWrapper other = (RequestWrapper) o;
        return mode == other.mode && TextUtils.equals(tag, other.tag);
    }

    @Override
    public int hashCode() {
        return 31 * mode + (tag != null ? tag.hashCode() : 0);
    }

    public static class Builder {
        private int mode;
        private String tag;
        private int retryTimes;

        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder retryTimes(int retryTimes) {
            this.retryTimes = retryTimes;
            return this;
        }

        public RequestWrapper build() {
            return new RequestWrapper(this);
        }
    }
}
