/*
 * Turns server JSON into typed results with Gson, building generic types such as
 * ServerDataResult<PagedResult<T>> at runtime through TypeBuilder. It also turns a paged video
 * result into CardItems of one card type. Every call gets its Gson instance from JsonUtils.
 */
package tv.yixia.tube.card;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;
import tv.yixia.tube.async.reflect.TypeBuilder;
import tv.yixia.tube.model2.PagedResult;
import tv.yixia.tube.model2.ServerDataResult;
import tv.yixia.tube.model2.VideoData;

public class CardParser {

    /**
     * Returns null when the result, its data or its list is null, and an empty list for an empty
     * server list. Each element yields one card, so positions match the server list. Example:
     * three videos where the second has an empty id give three cards, and the middle one has null
     * data. An exception thrown during the loop returns the cards built so far.
     */
    public static List<CardItem> parseCards(ServerDataResult<PagedResult<VideoData>> serverResult, CardType cardType) {
        if (serverResult == null) {
            return null;
        }
        List<CardItem> result = null;
        try {
            PagedResult<VideoData> pagedResult = serverResult.getData();
            if (pagedResult != null) {
                List<VideoData> all = pagedResult.getList();
                if (all != null) {
                    result = new ArrayList<>();
                    if (all.size() > 0) {
                        int size = all.size();
                        for (int i = 0; i < size; i++) {
                            CardItem<VideoData> item = new CardItem<>(cardType);
                            VideoData obj = all.get(i);
                            if (obj != null) {
                                // A video is attached only when it has a ytb value and a non-empty
                                // video id; otherwise the card keeps null data.
                                if (obj.getYtb() != null && !TextUtils.isEmpty(obj.getVideoId())) {
                                    item.setData(obj);
                                }
                            }
                            result.add(item);
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    public static <T> ServerDataResult<T> fromJsonResponse(String dataStr, Type type) {
        TypeBuilder builder = TypeBuilder.newInstance(ServerDataResult.class);
        builder.addTypeParam(type);
        Type impType = builder.build();
        // Example: passing VideoData.class as type builds ServerDataResult<VideoData> before
        // parsing.
        return getGson().fromJson(dataStr, impType);
    }

    public static <T> ServerDataResult<PagedResult<T>> fromJsonResponseData(String dataStr, Type type) {
        TypeBuilder builder = TypeBuilder.newInstance(ServerDataResult.class).beginSubType(PagedResult.class);
        builder.addTypeParam(type);
        // The sub-type nests the parameter one level deeper. Example: VideoData.class gives
        // ServerDataResult<PagedResult<VideoData>>, the shape parseCards expects.
        Type impType = builder.endSubType().build();
        return getGson().fromJson(dataStr, impType);
    }

    public static <T> T fromJson(String dataStr, Class<T> type) {
        return getGson().fromJson(dataStr, type);
    }

    public static Gson getGson() {
        return JsonUtils.getGson();
    }
}
