package app.request;

import android.text.TextUtils;

import app.http.CallCanceller;
import app.http.client.ConfigDispatcher;
import app.http.client.RequestWrapper;
import app.http.handler.ResponseHandler;
import c.C;
import c.E;
import c.I;
import c.K;
import c.f_2;
import c.x;
import c.z;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class BodyRequest<T> extends BaseRequest {

    public BodyRequest(String url) {
        super(url);
    }

    @Override
    protected void execute() {

        // Checked on every call, so this overrides any content type already set on the request.
        if (isUrlBlocked()) {
            // URLs flagged by the config are sent as form data
            contentType = "application/x-www-form-urlencoded";
        }

        enqueue(buildCall());
    }

    private f_2 buildCall() {
        E config = ConfigDispatcher.getInstance().getConfig(mode);
        config = applyTimeouts(config);
        K k;
        // Only this exact string selects form encoding. The default JSON type, with its charset
        // suffix, takes the else branch.
        if (TextUtils.equals("application/x-www-form-urlencoded", contentType)) {
            x.Builder builder = new x.Builder();
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, Object> item : ((Map<String, Object>) params).entrySet()) {
                    // Values are turned into text by concatenation, so a null value is sent as
                    // "null".
                    builder.a(item.getKey(), "" + item.getValue());
                }
            }
            k = builder.a();
        } else {
            String content;
            // If serialization fails, the body falls back to an empty JSON object instead of the
            // request failing.
            try {
                JSONObject jsonObject = new JSONObject(params);
                content = jsonObject.toString();
            } catch (Throwable e) {
                e.printStackTrace();
                content = "{}";
            }
            k = K.a(C.b("application/json; charset=utf-8"), content);
        }
        RequestWrapper.Builder b = new RequestWrapper.Builder();
        b.mode(mode);
        b.tag(tag);
        b.retryTimes(retryTimes);
        RequestWrapper wp = b.build();
        wp.setCacheKey(cacheKey);
        // Runs before the new call is built, so cancelling by this tag cannot reach it.
        if (!TextUtils.isEmpty(tag)) {
            CallCanceller.cancelByTag(tag, mode);
        }
        I.Builder builder = new I.Builder();
        builder.b(url);
        builder.a(k);
        builder.a(z.a(headers));
        builder.a(wp);
        I req = builder.a();
        return config.a(req);
    }

    private boolean isUrlBlocked() {
        return ConfigDispatcher.getInstance().isBlocked(url);
    }

    /**
     * Timeouts are in seconds. Zero or negative keeps the mode's config value, and if none is
     * positive the config is returned unchanged.
     */
    private E applyTimeouts(E config) {
        if (connectTimeout > 0 || readTimeout > 0 || writeTimeout > 0) {
            E.Builder b1 = config.r();
            if (connectTimeout > 0) {
                b1.b(connectTimeout, TimeUnit.SECONDS);
            }
            if (readTimeout > 0) {
                b1.b(readTimeout, TimeUnit.SECONDS);
            }
            if (writeTimeout > 0) {
                b1.b(writeTimeout, TimeUnit.SECONDS);
            }
            config = b1.a();
        }
        return config;
    }

    /**
     * Asynchronous: results come back through RequestCallback.
     */
    private void enqueue(f_2 call) {
        call.a(new RequestCallback(this));
    }

    @Override
    public void start(ResponseHandler callback) {
        super.start(callback);
    }

    @Override
    public BaseRequest setMode(int mode) {
        super.setMode(mode);
        return this;
    }

    @Override
    public BaseRequest setParams(Map params) {
        super.setParams(params);
        return this;
    }
}
