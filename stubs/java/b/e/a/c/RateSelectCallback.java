package b.e.a.c;

/**
 * Stand-in for the video player library's callback "a rate was selected"; the library is
 * a renderer no registry serves.
 */
public interface RateSelectCallback<T> {
    void onRateSelected(T rate);
}
