package app.http;

import android.text.TextUtils;

import app.http.client.ConfigDispatcher;
import app.http.client.RequestWrapper;
import app.request.BodyRequest;
import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class CallCanceller {

    /**
     * Returns a new request for the given tag on every call; nothing is cached here.
     */
    public static <T> BodyRequest<T> create(String tag) {
        return new BodyRequest<>(tag);
    }

    private static void cancelTagged(String tag, int mode) {
        RequestWrapper.Builder builder = new RequestWrapper.Builder();
        builder.mode(mode);
        builder.tag(tag);
        RequestWrapper wrapper = builder.build();
        OkHttpClient client = ConfigDispatcher.getInstance().getClient(mode);
        cancelMatching(client, wrapper);
    }

    /**
     * A null or empty tag returns without cancelling anything.
     */
    public static void cancelByTag(String tag, int mode) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        cancelTagged(tag, mode);
    }

    /**
     * Does nothing when no provider is set, because getClient then returns null. A call is
     * cancelled only when RequestWrapper.equals matches it against a wrapper built from the same
     * mode and tag.
     */
    private static void cancelMatching(OkHttpClient client, RequestWrapper wrapper) {
        if (client == null || wrapper == null) {
            return;
        }
        // 遍历并取消所有匹配tag的请求
        for (Call call : client.dispatcher().queuedCalls()) {
            if (wrapper.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (wrapper.equals(call.request().tag())) call.cancel();
        }
    }
}
