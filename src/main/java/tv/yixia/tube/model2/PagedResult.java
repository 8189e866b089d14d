/*
 * One page of results: a typed list plus the "token" string from the same response, both filled by
 * Gson.
 */
package tv.yixia.tube.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PagedResult<Data> {
    @Expose
    @SerializedName("list")
    private List<Data> list;
    @Expose
    @SerializedName("token")
    private String token;

    public List<Data> getList() {
        return list;
    }

    public String getToken() {
        return token;
    }
}
