/*
 * Gson wrapper whose "info" key holds the AppUpdate details, read with getInfo.
 */
package tv.yixia.tube.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateResponse {
    @Expose
    @SerializedName("info")
    private AppUpdate info;

    public AppUpdate getInfo() {
        return info;
    }
}
