/*
 * Rebuilds the network client the way the app's startup does and supplies Answer, a response
 * handler the test thread blocks on: onSuccess or onFailure stores the body or the error and
 * counts the latch down, and await returns once either has run.
 */
package tv.yixia.tube.api;

import android.app.Application;

import com.acos.utils.UtilsInitializer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.http.client.SdkClient;
import app.http.handler.StringResponseHandler;
import app.http.model.HttpException;
import app.http.model.Response;
import tv.yixia.tube.async.AppContext;

/**
 * The network part of TubeApplication.onCreate, to set the client up again with another config,
 * and a handler that waits for its answer.
 */
public final class NetTestSupport {

    public static void setUpLikeTubeApplication(Application app, NetConfigImpl config) {
        AppContext.init(app);
        UtilsInitializer.getInstance().init(app);
        new SdkClient.Builder(app, config).build().start();
    }

    public static class Answer extends StringResponseHandler {
        /**
         * A count of one: the first callback releases await; a later call would only overwrite its
         * field.
         */
        private final CountDownLatch done = new CountDownLatch(1);
        public volatile String body;
        public volatile HttpException error;

        @Override
        public void onSuccess(Response<String> response) {
            body = response.getBody();
            done.countDown();
        }

        @Override
        public void onFailure(HttpException error) {
            this.error = error;
            done.countDown();
        }

        public Answer await() throws InterruptedException {
            // Twenty seconds with no callback fails the test instead of letting it hang.
            if (!done.await(20, TimeUnit.SECONDS)) {
                throw new AssertionError("no answer");
            }
            return this;
        }
    }
}
