package tv.yixia.tbcommonview.recyclerview.callback;

/**
 * Stops whatever animations the implementer is running.
 */
public interface Cancelable {

    public void cancelAnimations();
}
