/*
 * Update information filled by Gson from the key in each @SerializedName; with no setters, its
 * values come only from parsing and are read through the getters.
 */
package tv.yixia.tube.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppUpdate {
    @Expose
    @SerializedName("version")
    private long version;
    @Expose
    @SerializedName("update_mode")
    private int updateMode;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("url")
    private String url;

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public int getUpdateMode() {
        return updateMode;
    }

    public String getUrl() {
        return url;
    }

    public long getVersion() {
        return version;
    }
}
