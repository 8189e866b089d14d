package tv.yixia.tbcommonview.recyclerview.callback;

/**
 * Told when the list's network-error footer is tapped, to load the page again.
 */
public interface NetworkErrorListener {

    public void onNetworkErrorClick();
}
