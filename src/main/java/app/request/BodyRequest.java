package app.request;

import android.text.TextUtils;

import app.http.CallCanceller;
import app.http.client.ConfigDispatcher;
import app.http.client.RequestWrapper;
import app.http.handler.ResponseHandler;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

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

    private Call buildCall() {
        OkHttpClient config = ConfigDispatcher.getInstance().getConfig(mode);
        config = applyTimeouts(config);
        RequestBody k;
        // Only this exact string selects form encoding. The default JSON type, with its charset
        // suffix, takes the else branch.
        if (TextUtils.equals("application/x-www-form-urlencoded", contentType)) {
            FormBody.Builder builder = new FormBody.Builder();
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, Object> item : ((Map<String, Object>) params).entrySet()) {
                    // Values are turned into text by concatenation, so a null value is sent as
                    // "null".
                    builder.add(item.getKey(), "" + item.getValue());
                }
            }
            k = builder.build();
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
            k = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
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
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(k);
        builder.headers(Headers.of(headers));
        builder.tag(wp);
        Request req = builder.build();
        return config.newCall(req);
    }

    private boolean isUrlBlocked() {
        return ConfigDispatcher.getInstance().isBlocked(url);
    }

    /**
     * Timeouts are in seconds. Zero or negative keeps the mode's config value, and if none is
     * positive the config is returned unchanged.
     */
    private OkHttpClient applyTimeouts(OkHttpClient config) {
        if (connectTimeout > 0 || readTimeout > 0 || writeTimeout > 0) {
            OkHttpClient.Builder b1 = config.newBuilder();
            if (connectTimeout > 0) {
                b1.connectTimeout(connectTimeout, TimeUnit.SECONDS);
            }
            if (readTimeout > 0) {
                b1.readTimeout(readTimeout, TimeUnit.SECONDS);
            }
            if (writeTimeout > 0) {
                b1.writeTimeout(writeTimeout, TimeUnit.SECONDS);
            }
            config = b1.build();
        }
        return config;
    }

    /**
     * Asynchronous: results come back through RequestCallback.
     */
    private void enqueue(Call call) {
        call.enqueue(new RequestCallback(this));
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
