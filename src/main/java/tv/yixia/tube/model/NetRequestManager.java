package tv.yixia.tube.model;

import android.text.TextUtils;

import app.http.CallCanceller;
import app.http.model.HttpException;
import app.http.model.Response;

import java.util.Map;

/**
 * Sends requests and receives results through a weak callback, so a collected manager drops its
 * results.
 */
public class NetRequestManager implements TaskListener {

    /**
     * 取消某个请求
     *
     * @param taskName
     */
    public void cancel(String taskName) {
        CallCanceller.cancelByTag(taskName, 2);
    }

    /**
     * 提交请求
     *
     * @param url
     */
    public void submit(String taskName, String url, Map<String, Object> params, Object userData) {
        // TextUtils.isEmpty rejects both null and empty task names and URLs, which throw here.
        if (TextUtils.isEmpty(taskName)) {
            throw new IllegalArgumentException("taskName can't be empty");
        }
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can't be empty");
        }
        // taskName tags the request, so cancel(taskName) reaches it; taskName and userData also go
        // to the callback, which hands them back to onSuccess or onFailure. The base handlers here
        // are empty.
        CallCanceller
                .create(url)
                .setParams(params)
                .setMode(2)
                .setTag(taskName)
                .start(new WeakNetResponseCallback(taskName, this, userData));
    }

    /**
     * 提交请求
     *
     * @param taskName
     * @param url
     * @param params
     */
    public void submit(String taskName, String url, Map<String, Object> params) {
        submit(taskName, url, params, null);
    }

    /**
     * 接受网络请求返回的数据
     *
     * @param taskName 请求名称
     * @param response 请求Response
     */
    @Override
    public void onSuccess(String taskName, Response<String> response, Object userData) {

    }

    /**
     * 接收失败的请求
     *
     * @param taskName 请求名称
     * @param err      错误异常
     */
    @Override
    public void onFailure(String taskName, HttpException err, Object userData) {

    }
}
