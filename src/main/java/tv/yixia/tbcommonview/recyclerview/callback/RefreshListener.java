package tv.yixia.tbcommonview.recyclerview.callback;

/**
 * Told when a pull on the list's header is released far enough to refresh.
 */
public interface RefreshListener {
    public void onRefresh();
}
