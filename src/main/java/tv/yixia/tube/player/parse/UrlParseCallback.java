package tv.yixia.tube.player.parse;

import android.util.SparseArray;

import tv.yixia.tube.player.stream.VideoRate;

/**
 * Told by PlayerHelper how reading a video's play page goes. onParseStart comes on the worker
 * thread, the result on the main thread.
 */
public interface UrlParseCallback<T> {
    void onParseStart(T dataSource);

    /**
     * @param urlMap the streams the page lists, keyed by format id
     */
    void onParseSuccess(T dataSource, SparseArray<VideoRate> urlMap);

    void onParseFailed(T dataSource);
}
