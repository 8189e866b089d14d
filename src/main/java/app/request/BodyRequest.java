/*
 * Sends the request as a POST through the OkHttp client chosen by mode, encoding params as form
 * fields or as a JSON object. execute first asks ConfigDispatcher whether the URL is blocked and,
 * if so, switches contentType to form encoding. buildCall then applies per-request timeouts and
 * builds the body. It also cancels earlier calls with the same tag and mode, and attaches a
 * RequestWrapper as the request tag. enqueue hands the call to RequestCallback, which sends
 * results back through the base class's delivery methods.
 */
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

/**
 * Extends the raw BaseRequest type, so the overridden setters return BaseRequest.
 */
public class BodyRequest<T> extends BaseRequest {

    public BodyRequest(String url) {
        super(url);
    }

    @Override
    protected void execute() {

        // The contentType field is changed in place, so the form choice remains for any later
        // execute on this object.
        if (isUrlBlocked()) {
            // URLs flagged by the config are sent as form data
            contentType = "application/x-www-form-urlencoded";
        }

        enqueue(buildCall());
    }

    private Call buildCall() {
        OkHttpClient client = ConfigDispatcher.getInstance().getClient(mode);
        client = applyTimeouts(client);
        RequestBody body;
        // Only this exact string gives a form body; the default JSON type and any other value give
        // JSON.
        if (TextUtils.equals("application/x-www-form-urlencoded", contentType)) {
            FormBody.Builder builder = new FormBody.Builder();
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, Object> item : ((Map<String, Object>) params).entrySet()) {
                    // Values are joined as strings, so a null value is sent as "null", e.g. {a=1,
                    // b=null} becomes a=1&b=null.
                    builder.add(item.getKey(), "" + item.getValue());
                }
            }
            body = builder.build();
        } else {
            String content;
            try {
                JSONObject jsonObject = new JSONObject(params);
                content = jsonObject.toString();
            } catch (Throwable e) {
                e.printStackTrace();
                // If JSON conversion throws, the body falls back to an empty object.
                content = "{}";
            }
            // The media type is JSON here whatever contentType holds.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        }
        RequestWrapper.Builder wrapperBuilder = new RequestWrapper.Builder();
        wrapperBuilder.mode(mode);
        wrapperBuilder.tag(tag);
        wrapperBuilder.retryTimes(retryTimes);
        RequestWrapper wrapper = wrapperBuilder.build();
        wrapper.setCacheKey(cacheKey);
        // Runs before the new call exists, so the cancel by tag and mode can only reach earlier
        // calls.
        if (!TextUtils.isEmpty(tag)) {
            CallCanceller.cancelByTag(tag, mode);
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(body);
        builder.headers(Headers.of(headers));
        // The wrapper rides on the Request and can be read back through its tag.
        builder.tag(wrapper);
        return client.newCall(builder.build());
    }

    private boolean isUrlBlocked() {
        return ConfigDispatcher.getInstance().isBlocked(url);
    }

    /**
     * Timeouts are in seconds. Zero or negative keeps the mode's client value, and if none is
     * positive the client is returned unchanged.
     */
    private OkHttpClient applyTimeouts(OkHttpClient client) {
        // Example: connect 10, read 0, write 0 builds a copy with a 10 s connect timeout and keeps
        // the mode client's read and write timeouts.
        if (connectTimeout > 0 || readTimeout > 0 || writeTimeout > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (connectTimeout > 0) {
                builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
            }
            if (readTimeout > 0) {
                builder.readTimeout(readTimeout, TimeUnit.SECONDS);
            }
            if (writeTimeout > 0) {
                builder.writeTimeout(writeTimeout, TimeUnit.SECONDS);
            }
            client = builder.build();
        }
        return client;
    }

    private void enqueue(Call call) {
        // Asynchronous; results arrive in RequestCallback on an OkHttp thread.
        call.enqueue(new RequestCallback(this));
    }

    @Override
    public void start(ResponseHandler callback) {
        // Adds nothing; the base class runs the checks and calls execute.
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
