package tv.yixia.tube;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.yixia.tube.server.TubeApiServer;

/** Tests against the API server stand-in, which is up for the whole class. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected static TubeApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TubeApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
