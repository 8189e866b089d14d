package tv.yixia.tube.report;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.yixia.tube.server.TubeApiServer;

@RunWith(RobolectricTestRunner.class)
public class StatsReporterTest {

    private TubeApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TubeApiServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void playErrorReachesTheServer() throws Exception {
        StatsReporter.reportVideoView("v007");
        long until = System.currentTimeMillis() + 20000;
        while (server.playErrors().isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(20);
        }
        assertEquals(Collections.singletonList("v007"), server.playErrors());
    }
}
