package tv.yixia.tbcommonview.recyclerview.callback;

/**
 * Retry callback; implementers provide the method named onRetry2.
 */
public interface RetryListener {
    public void onRetry2();
}
