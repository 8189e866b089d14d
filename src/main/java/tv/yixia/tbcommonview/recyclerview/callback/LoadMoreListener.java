/*
 * Single no-argument callback, onLoadMore, for a load-more request.
 */
package tv.yixia.tbcommonview.recyclerview.callback;

public interface LoadMoreListener {
    public void onLoadMore();
}
