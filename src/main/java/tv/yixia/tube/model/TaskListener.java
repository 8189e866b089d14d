package tv.yixia.tube.model;

import app.http.model.HttpException;
import app.http.model.Response;

/**
 * Both callbacks receive back the taskName and userData given to NetRequestManager.submit.
 */
public interface TaskListener {

    /**
     * 接受网络请求返回的数据
     *
     * @param taskName 请求名称
     * @param response 请求Response
     */
    void onSuccess(String taskName, Response<String> response, Object userData);

    /**
     * 接收失败的请求
     *
     * @param taskName 请求名称
     * @param err      错误异常
     */
    void onFailure(String taskName, HttpException err,Object userData);

}
