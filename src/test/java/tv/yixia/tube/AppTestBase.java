package tv.yixia.tube;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.yixia.component.third.image.ImageTestSupport;
import tv.yixia.tube.server.TubeApiServer;

/** Tests that run the app from its start: the API server stand-in up for the class, Glide set up anew each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static TubeApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TubeApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void resetGlide() throws Exception {
        ImageTestSupport.resetGlide();
    }
}
