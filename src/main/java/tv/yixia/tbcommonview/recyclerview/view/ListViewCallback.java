package tv.yixia.tbcommonview.recyclerview.view;

/**
 * Marks a screen that drives an LRecyclerView.
 */
public interface ListViewCallback {
}
