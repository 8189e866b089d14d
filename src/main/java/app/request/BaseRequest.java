/*
 * Holds the settings shared by a request (mode, timeouts, retries, tag, content type, cache key,
 * URL, params and headers) behind fluent setters that return the subclass type R. start stores the
 * handler, which also serves as the body parser, checks the URL and then calls the subclass's
 * execute. The network callback later calls deliverSuccess or deliverError. Depending on isAsync,
 * these either post a task to a main-looper Handler or call the handler on the current thread.
 */
package app.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.http.handler.ResponseHandler;
import app.http.model.HttpException;
import app.http.model.RequestSpec;
import app.http.model.Response;
import app.http.parser.BodyParser;
import app.log.Log2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseRequest<T, R extends BaseRequest> implements RequestSpec {

    /**
     * 通道
     */
    protected int mode;
    /**
     * 超时时间，默认单位是秒
     */
    protected long connectTimeout;
    // Also in seconds; BodyRequest applies only positive values.
    protected long readTimeout;
    protected long writeTimeout;

    /**
     * 重试次数
     */
    protected int retryTimes;

    /**
     * 强制异步/同步 标记
     */
    protected int asyncFlag = 0;

    /**
     * 请求标记 用于关闭请求
     */
    protected String tag;
    /**
     * 内容类型
     */
    protected String contentType = "application/json; charset=utf-8";

    /**
     * 缓存key
     */
    protected String cacheKey;

    /**
     * 请求地址
     */
    protected String url;

    // Final map; setParams merges into it instead of replacing it.
    protected final Map<String, Object> params;
    protected final Map<String, String> headers;

    /**
     * 响应回调
     */
    private ResponseHandler<T> callback;
    // Set in start to the same object as callback.
    private BodyParser<T> parser;

    public BaseRequest(String url) {
        this.url = url;
        params = new HashMap<>();
        headers = new HashMap<>();
    }

    // region call back handler 回调处理
    private InnerUIDispatchHandler mainHandler;

    // Created on the first posted delivery and reused after that.
    private Handler getHandler() {
        if (mainHandler == null) {
            mainHandler = new InnerUIDispatchHandler(this);
        }
        return mainHandler;
    }

    private static class InnerUIDispatchHandler extends Handler {

        /**
         * Holds the request only through a weak reference.
         */
        WeakReference<BaseRequest> owner;

        InnerUIDispatchHandler(BaseRequest request) {
            // Binding to the main looper makes posted delivery tasks run on the UI thread.
            super(Looper.getMainLooper());
            owner = new WeakReference<>(request);
        }
    }
    // endregion

    public R setMode(int mode) {
        this.mode = mode;
        // Unchecked cast, so chained calls keep the concrete subclass type.
        return (R) this;
    }

    public R setTag(String tag) {
        this.tag = tag;
        return (R) this;
    }

    protected ResponseHandler<T> getCallback() {
        return callback;
    }

    public R setParams(Map<String, Object> params) {
        // A null or empty map leaves existing params untouched, and a repeated key overwrites the
        // earlier value.
        if (params != null && params.size() > 0) {
            this.params.putAll(params);
        }
        return (R) this;
    }

    //region abstract execute
    protected abstract void execute();
    //endregion

    public void start(ResponseHandler<T> callback) {
        this.callback = callback;
        // 这么做说明回调和解析回调用同一个
        this.parser = this.callback;
        if (TextUtils.isEmpty(url)) {
            // params not valid
            if (Log2.isEnabled()) {
                // With logging enabled, an empty URL throws here instead of reaching the callback.
                throw new IllegalArgumentException("NetGo:params invalid");
            }
            if (callback != null) {
                // Code -1004 marks a request rejected before any network call.
                HttpException.Builder builder = new HttpException.Builder(-1004);
                builder.withMessage("params invalid");
                HttpException ex = builder.build();
                callback.onFailure(ex);
            }
            return;
        }
        // Reached only with a non-empty URL.
        execute();
    }

    // 1 forces posting to the main thread, -1 forces direct delivery; otherwise modes 2, 3 and 4 deliver directly
    boolean isAsync() {
        if (asyncFlag == 1) {
            return true;
        }
        if (asyncFlag == -1) {
            return false;
        }
        // With asyncFlag 0, mode 1 posts to the main thread and mode 3 calls the handler directly.
        return mode != 3 && mode != 2 && mode != 4;
    }

    void deliverSuccess(ResponseHandler<T> callback, Response<T> response) {
        if (isAsync()) {
            Handler handler = getHandler();
            DeliverSuccessTask task = new DeliverSuccessTask(this, callback, response);
            handler.post(task);
        } else {
            // Runs on the caller's thread, which for an enqueued call is an OkHttp dispatcher
            // thread.
            callback.onSuccess(response);
        }
    }

    void deliverError(ResponseHandler<T> callback, HttpException error) {
        if (isAsync()) {
            Handler handler = getHandler();
            DeliverErrorTask task = new DeliverErrorTask(this, callback, error);
            handler.post(task);
        } else {
            callback.onFailure(error);
        }
    }
}
