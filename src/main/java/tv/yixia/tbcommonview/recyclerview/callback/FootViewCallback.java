/*
 * Footer contract: show no-more, loading, normal or network-error states and return its view.
 */
package tv.yixia.tbcommonview.recyclerview.callback;

import android.view.View;

public interface FootViewCallback {
    void setNoMore();
    void setLoading();
    void setNormal();
    void setNetworkError();

    /**
     * @return foot view
     */
    public View getFootView();
}
