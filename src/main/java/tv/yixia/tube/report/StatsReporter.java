/*
 * Sends a play-error report carrying one video id to the play-error endpoint and ignores the reply
 * through StringCallbackAdapter.
 */
package tv.yixia.tube.report;

import app.http.CallCanceller;
import tv.yixia.tube.api.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class StatsReporter {

    public static void reportPlayError(String videoId) {
        Map<String, String> params = new HashMap<>();
        params.put("video_id", videoId);

        CallCanceller.create(ApiUrls.playErrorUrl).setParams(params).setMode(0).start(new StringCallbackAdapter());
    }
}
