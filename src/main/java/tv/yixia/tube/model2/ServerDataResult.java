/*
 * Response envelope parsed by Gson, holding a "code" string, a "msg" text, a typed "data" payload
 * and an int "time"; only data has a getter.
 */
package tv.yixia.tube.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerDataResult<T> {
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("data")
    private T data;
    @Expose
    @SerializedName("time")
    private int time;

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // Lists every field, with data formatted by its own toString.
        return "ServerDataResult{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", time=" + time +
                '}';
    }
}
