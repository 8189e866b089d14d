/*
 * Reports a play error for one video id and polls the test server for up to twenty seconds until
 * the report arrives.
 */
package tv.yixia.tube.report;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

import tv.yixia.tube.ServerTestBase;

public class StatsReporterTest extends ServerTestBase {

    @Test
    public void playErrorReachesTheServer() throws Exception {
        StatsReporter.reportPlayError("v007");
        // The report goes out off the test thread, so the test polls every 20 ms until the
        // deadline rather than asserting at once.
        long until = System.currentTimeMillis() + 20000;
        while (server.playErrors().isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(20);
        }
        assertEquals(Collections.singletonList("v007"), server.playErrors());
    }
}
