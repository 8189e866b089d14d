package app.http;

import android.text.TextUtils;

import app.http.client.ConfigDispatcher;
import app.http.client.RequestWrapper;
import app.request.BodyRequest;
import c.E;
import c.f_2;

public final class CallCanceller {

    /**
     * Returns a new request for the given tag on every call; nothing is cached here.
     */
    public static <T> BodyRequest<T> create(String tag) {
        return new BodyRequest<>(tag);
    }

    private static void cancelTagged(String tagValue, int mode) {
        RequestWrapper.Builder builder = new RequestWrapper.Builder();
        builder.setMode(mode);
        builder.setTag(tagValue);
        RequestWrapper wrapper = builder.build();
        E client = ConfigDispatcher.getInstance().getConfig(mode);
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
     * Does nothing when no provider is set, because getConfig then returns null. A call is
     * cancelled only when RequestWrapper.equals matches it against a wrapper built from the same
     * mode and tag.
     */
    private static void cancelMatching(E client, RequestWrapper wrapper) {
        if (client == null || wrapper == null) {
            return;
        }
        // 遍历并取消所有匹配tag的请求
        for (f_2 call : client.h().b()) {
            if (wrapper.equals(call.k().g())) call.cancel();
        }
        for (f_2 call : client.h().c()) {
            if (wrapper.equals(call.k().g())) call.cancel();
        }
    }
}
