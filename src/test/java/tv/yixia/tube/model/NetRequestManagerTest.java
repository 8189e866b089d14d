package tv.yixia.tube.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import app.http.model.HttpException;
import app.http.model.Response;
import app.util.JsonUtils;
import tv.yixia.tube.ServerTestBase;
import tv.yixia.tube.api.ApiUrls;
import tv.yixia.tube.model2.Category;
import tv.yixia.tube.model2.PagedResult;
import tv.yixia.tube.model2.ServerDataResult;

public class NetRequestManagerTest extends ServerTestBase {

    static class Listener extends NetRequestManager {
        final CountDownLatch done = new CountDownLatch(1);
        volatile String taskName;
        volatile Response<String> response;
        volatile HttpException error;

        @Override
        public void onSuccess(String taskName, Response<String> response, Object userData) {
            this.taskName = taskName;
            this.response = response;
            done.countDown();
        }

        @Override
        public void onFailure(String taskName, HttpException err, Object userData) {
            this.taskName = taskName;
            this.error = err;
            done.countDown();
        }

        void await() throws InterruptedException {
            assertTrue("no answer", done.await(20, TimeUnit.SECONDS));
        }
    }

    @Test
    public void submitComesBackThroughSignEncryptAndDecrypt() throws Exception {
        Listener listener = new Listener();
        // A null parameter map still sends the category request.
        listener.submit("cates", ApiUrls.cateListUrl, null);
        listener.await();

        assertNull(listener.error);
        assertEquals("cates", listener.taskName);
        // The body comes back as plain JSON text, so Gson can read it with the full nested type.
        ServerDataResult<PagedResult<Category>> result = JsonUtils.getGson().fromJson(listener.response.getBody(),
                new TypeToken<ServerDataResult<PagedResult<Category>>>() { }.getType());
        List<Category> categories = result.getData().getList();
        assertEquals(4, categories.size());
        assertEquals("Music", categories.get(0).getName());
        // The server log holds path and content type; application/octet-stream shows the request
        // body went out as raw bytes.
        assertTrue(server.requests().contains("/v1/cate/list application/octet-stream"));
    }

    @Test
    public void cancelStopsTheRequestSubmittedUnderThatName() throws Exception {
        // Delaying the server's answer keeps the feed request open long enough for cancel to reach
        // it.
        server.delayNext(1, 3000);
        Listener listener = new Listener();
        listener.submit("feed", ApiUrls.feedRecUrl, Collections.<String, Object>emptyMap());
        // Polls for up to five seconds until the server has seen the request, so cancel stops a
        // call already in flight.
        long until = System.currentTimeMillis() + 5000;
        while (!server.requests().contains("/v1/rec/feed application/octet-stream") && System.currentTimeMillis() < until) {
            Thread.sleep(20);
        }
        listener.cancel("feed");
        listener.await();

        assertNull(listener.response);
        // Cancelling reaches onFailure, with a cause whose message is Canceled.
        assertEquals("Canceled", listener.error.getCause().getMessage());
    }

    @Test
    public void anAfternoonTimeKeepsItsHourThroughJson() {
        // With the deprecated constructor, year 120 is 2020 and month 0 is January; 13:30 must
        // come back from the app's Gson as the same instant.
        Date date = new Date(120, 0, 2, 13, 30, 0);
        assertEquals(date, JsonUtils.getGson().fromJson(JsonUtils.getGson().toJson(date), Date.class));
    }
}
