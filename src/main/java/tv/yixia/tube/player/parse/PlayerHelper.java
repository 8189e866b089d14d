package tv.yixia.tube.player.parse;

import android.content.Context;
import android.util.SparseArray;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import tv.yixia.tube.async.AsyncTask;
import tv.yixia.tube.player.stream.StreamFormat;
import tv.yixia.tube.player.stream.VideoRate;

/**
 * Reads a video's play page into its streams. The page is plain text, one stream a line:
 * "format-id extension resolution url" separated by spaces, e.g.
 * "18 mp4 360 http://host/stream/abc/18.mp4"; blank lines are skipped. A failed request, a
 * status other than 2xx or a malformed line fails the whole read. The result comes on the main
 * thread, and not at all once the helper is cancelled.
 */
public class PlayerHelper<T> extends AsyncTask<String, Void, SparseArray<VideoRate>> {
    private static final OkHttpClient client = new OkHttpClient();

    private final UrlParseCallback<T> callback;
    private final T data;
    private boolean notifyStart;

    public PlayerHelper(Context context, UrlParseCallback<T> callback, T data) {
        this.callback = callback;
        this.data = data;
    }

    /**
     * @param serial      queue behind the other tasks of the serial executor instead of the pool
     * @param notifyStart call onParseStart before the page is read
     */
    public void parse(String playUrl, boolean serial, boolean notifyStart) {
        this.notifyStart = notifyStart;
        if (serial) {
            execute(playUrl);
        } else {
            executeOnExecutor(THREAD_POOL_EXECUTOR, playUrl);
        }
    }

    @Override
    protected SparseArray<VideoRate> doInBackground(String... params) {
        if (notifyStart) {
            callback.onParseStart(data);
        }
        try (Response response = client.newCall(new Request.Builder().url(params[0]).build()).execute()) {
            if (!response.isSuccessful()) {
                return null;
            }
            SparseArray<VideoRate> rates = new SparseArray<>();
            for (String line : response.body().string().split("\n")) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                String[] fields = line.trim().split(" +");
                StreamFormat format = new StreamFormat(Integer.parseInt(fields[0]), fields[1], Integer.parseInt(fields[2]));
                rates.put(format.getId(), new VideoRate(format, fields[3]));
            }
            return rates;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(SparseArray<VideoRate> rates) {
        super.onPostExecute(rates);
        if (rates == null) {
            callback.onParseFailed(data);
        } else {
            callback.onParseSuccess(data, rates);
        }
    }
}
