/*
 * Converts VideoData to a URI-encoded JSON string with CardParser's Gson for the phistory data
 * column, and converts it back. A null model is stored as null, and any decoding or parsing
 * failure yields null.
 */
package tv.yixia.tube.db;

import android.net.Uri;
import android.support.annotation.Keep;

import com.google.gson.Gson;

import tv.yixia.tube.card.CardParser;
import tv.yixia.tube.model2.VideoData;

@Keep
public class YtVideoInfoJsonConverter extends com.raizlabs.android.dbflow.converter.TypeConverter<String, VideoData> {
    @Override
    public String getDBValue(VideoData model) {
        Gson gson = CardParser.getGson();
        return model == null ? null : Uri.encode(gson.toJson(model));
    }

    @Override
    public VideoData getModelValue(String data) {
        try {
            return CardParser.fromJson(Uri.decode(data), VideoData.class);
        } catch (Throwable e) {
        }
        return null;
    }
}
