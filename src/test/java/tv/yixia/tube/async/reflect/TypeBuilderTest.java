/*
 * Checks that the type TypeBuilder assembles for ServerDataResult<PagedResult<VideoData>> keeps
 * its inner type arguments, so Gson parses the nested list items as VideoData.
 */
package tv.yixia.tube.async.reflect;

import com.google.gson.Gson;

import org.junit.Test;

import tv.yixia.tube.model2.PagedResult;
import tv.yixia.tube.model2.ServerDataResult;
import tv.yixia.tube.model2.VideoData;

import static org.junit.Assert.assertEquals;

public class TypeBuilderTest {
    @Test
    public void aNestedTypeKeepsItsArgumentsForGson() {
        ServerDataResult<PagedResult<VideoData>> result = new Gson().fromJson(
                "{\"data\":{\"list\":[{\"video_id\":\"v1\"}],\"token\":\"t2\"}}",
                TypeBuilder.newInstance(ServerDataResult.class).beginSubType(PagedResult.class)
                        .addTypeParam(VideoData.class).endSubType().build());

        assertEquals("t2", result.getData().getToken());
        // Had the argument been lost, Gson would fill the list with maps and this getVideoId call
        // would throw a ClassCastException.
        assertEquals("v1", result.getData().getList().get(0).getVideoId());
    }
}
