/*
 * Drives one list screen: a load is posted to a handler, fetched from the network or from local
 * storage, parsed, and handed to the view as data or as an error message. Subclasses supply the
 * collaborator that provides the URL, parameters and parser, and may override parse,
 * loadCachedData and loadLocal. View updates go through handler codes 0 (start), 1 (data) and 2
 * (error), which are acted on only while the view's context is alive.
 */
package tv.yixia.tube;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.Map;

import app.http.model.HttpException;
import app.http.model.Response;
import app.net.ConnectivityUtils;
import tv.yixia.tube.async.AppContext;
import tv.yixia.tube.async.CallbackHandler;
import tv.yixia.tube.base.BaseView;
import tv.yixia.tube.base.BasePresenter;
import tv.yixia.tube.model.NetRequestManager;

/**
 * 常规的列表数据Presenter层
 */
public class SimpleListDataPresent<Data>
        extends BasePresenter<SimpleListDataPresent.SimpleListView>
        implements Handler.Callback {

    /**
     * Routes posted messages back into handleMessage. release removes all three codes so that no
     * late callback reaches the view.
     */
    private CallbackHandler messageSender;
    /**
     * 数据解析协作者
     */
    private ISimpleDataParserCollaborator<Data> dataParser;
    /**
     * 请求提供者
     */
    private ISimpleDataRequestCollaborator requestProvider;
    private NetRequestManager dataRequester;
    private String queryKey;

    private final int initialState = 1;
    private final int loadingState = 2;
    /**
     * In loadingState a request is in flight and startRequest ignores new calls. Codes 1 and 2
     * reset it to initialState.
     */
    private int state = initialState;

    protected boolean refreshing = false;

    public SimpleListDataPresent(Context context, SimpleListView view) {
        super(context, view);
        messageSender = new CallbackHandler(this);
        dataRequester = new PresenterRequestCallback(this);
        dataParser = createCollaborator();
        // One object serves as both parser and request provider, so the collaborator must
        // implement both interfaces, as ISimpleDataCollaborator does. A null collaborator leaves
        // both fields null, and requestData then does nothing.
        requestProvider = (ISimpleDataRequestCollaborator) dataParser;
    }

    private void requestData() {
        if (requestProvider != null) {
            // A list with no URL reads its data from the database.
            if (TextUtils.isEmpty(requestProvider.getUrl()))
                loadLocal();
            else
                startRequest(String.valueOf(requestProvider), requestProvider.getUrl(), requestProvider.getParams());
        }
    }

    @Override
    public void release() {
        if (messageSender != null) {
            messageSender.removePendingMessages(0);
            messageSender.removePendingMessages(1);
            messageSender.removePendingMessages(2);
        }
        if (queryKey != null && dataRequester != null) {
            dataRequester.cancel(queryKey);
        }
    }

    public void startLoading() {
        if (messageSender != null) {
            // The load itself runs later, in handleMessage under code 0, and only if the view's
            // context is still alive.
            messageSender.postEmptyMessage(0);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (CallbackHandler.isContextAlive(view)) {
            switch (msg.what) {
                case 0:
                    requestData();
                    return true;
                case 1:
                    // Resetting here, when the result is delivered, keeps further startRequest
                    // calls ignored until then.
                    state = initialState;
                    if (view != null && msg.obj != null) {
                        view.showData(msg.obj);
                    }
                    return true;
                case 2:
                    state = initialState;
                    if (view != null && msg.obj != null && msg.obj instanceof String) {
                        view.showError((String) msg.obj);
                    }
                    return true;
            }
        }
        return false;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    void handleParsedResult(String key, Response<String> response, Object extra) {
        // A response for any key other than the latest query is dropped.
        if (TextUtils.equals(queryKey, key) && dataParser != null && messageSender != null) {
            try {
                //创建数据时，先尝试用parse来处理
                Data data = parse(response);
                if (data == null) {
                    //如果parse返回的是null，那么交给解析协作者处理
                    data = dataParser.parseResponse(response, false);
                }
                if (data == null) {//data如果为null，那么很可能返回的是一个error
                    messageSender.postMessage(2, "data err");
                } else {
                    messageSender.postMessage(1, data);
                }
            } catch (Throwable t) {
                // Exceptions from either parser become an error message instead of escaping the
                // network callback.
                messageSender.postMessage(2, t.toString());
            }
        }
    }

    void handleError(String key, HttpException error, Object extra) {
        if (TextUtils.equals(queryKey, key)) {
            // With no network, startRequest calls this directly with a null error, which yields
            // "net is discon" unless a cached copy exists.
            Data cachedData = loadCachedData();
            if (messageSender != null && cachedData != null) {//优先退而求其次，返回一个Cache过的数据
                messageSender.postMessage(1, cachedData);
            } else {
                messageSender.postMessage(2, error != null ? error.toString() : "net is discon");
            }
        }
    }

    private void startRequest(String key, String url, Map<String, Object> params) {
        // Calls made while in loadingState are dropped, not queued, and queryKey changes only for
        // an accepted call.
        if (state == initialState) {
            queryKey = key;
            if (dataRequester != null) {
                if (ConnectivityUtils.isNetworkAvailable(AppContext.getContext())) {
                    state = loadingState;
                    dataRequester.submit(key, url, params);
                } else {
                    state = initialState;
                    this.handleError(queryKey, null, null);
                }
            }
        }
    }

    /**
     * 扩展一个加载Cache的功能
     */
    protected Data loadCachedData() {
        return null;
    }

    /**
     * Override to load from local storage instead of the network.
     */
    public void loadLocal() {
    }

    /**
     * Returns null by default. Subclasses return the collaborator that supplies the URL, params
     * and parser.
     */
    protected ISimpleDataCollaborator createCollaborator() {
        return null;
    }

    /**
     * A non-null result here skips the collaborator's parseResponse.
     */
    public Data parse(Response<String> response) {
        return null;
    }

    public interface ISimpleDataRequestCollaborator {
        String getUrl();

        Map<String, Object> getParams();
    }

    public interface ISimpleDataParserCollaborator<Data> {
        Data parseResponse(Response<String> response, boolean fromCache);
    }

    public interface ISimpleDataCollaborator<Data> extends ISimpleDataParserCollaborator<Data>, ISimpleDataRequestCollaborator {

    }

    public interface SimpleListView<Data> extends BaseView {
        void showData(Data data);

        void showError(String error);
    }
}
