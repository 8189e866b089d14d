/*
 * Checks that PlayerHelper fetches a play page over HTTP, turns each line of it into a VideoRate,
 * and reports the result through UrlParseCallback. A local HttpServer on a free port serves a
 * fixed page for each video id. The parse helper records each callback in events, noting whether
 * it ran on the calling thread or on the main looper, and keeps the last map it got in rates. It
 * then polls until the start event and one end event have both arrived. The tests compare the
 * recorded event text and the parsed rates.
 */
package tv.yixia.tube.player.parse;

import android.os.Looper;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import tv.yixia.tube.model2.VideoData;
import tv.yixia.tube.player.stream.VideoRate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs without TubeApplication (it does not compile yet); PlayerHelper needs nothing it sets up.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerHelperTest {
    private HttpServer server;
    /**
     * Each entry is the callback's name, the data source and " main" when the thread check in that
     * callback holds, so one string comparison covers order, source and thread.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Set only by onParseSuccess; it stays null in a test where every parse fails.
     */
    private SparseArray<VideoRate> rates;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which parse reads back from server.getAddress()
        // to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/watch", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getQuery();
                // Each line is a number, an extension, a resolution and a URL. "v=abc" gives six
                // such lines with a blank line among them. "v=bad" gives one line with the
                // resolution left out. Any other query gets an empty page.
                String page = query.equals("v=abc")
                        ? "22 mp4 720 http://127.0.0.1/s/22.mp4\n18 mp4 360 http://127.0.0.1/s/18.mp4\n\n"
                        + "43 webm 360 http://127.0.0.1/s/43.webm\n5 flv 240 http://127.0.0.1/s/5.flv\n"
                        + "99 mkv 480 http://127.0.0.1/s/99.mkv\n36 3gp 0 http://127.0.0.1/s/36.3gp\n"
                        : query.equals("v=bad") ? "18 mp4 http://127.0.0.1/s/18.mp4\n" : "";
                byte[] body = page.getBytes(StandardCharsets.UTF_8);
                // An empty page is answered 404 with length -1, which sends no body. Writing the
                // empty array afterwards adds nothing.
                exchange.sendResponseHeaders(page.isEmpty() ? 404 : 200, page.isEmpty() ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void parse(String videoId) throws InterruptedException {
        // onParseStart compares against this thread, so a start event without " main" means the
        // start was reported from another thread.
        final Thread main = Thread.currentThread();
        UrlParseCallback<String> callback = new UrlParseCallback<String>() {
            @Override
            public void onParseStart(String dataSource) {
                events.add("start " + dataSource + (Thread.currentThread() == main ? " main" : ""));
            }

            @Override
            public void onParseSuccess(String dataSource, SparseArray<VideoRate> urlMap) {
                rates = urlMap;
                events.add("success " + dataSource + (Looper.myLooper() == Looper.getMainLooper() ? " main" : ""));
            }

            @Override
            public void onParseFailed(String dataSource) {
                events.add("failed " + dataSource + (Looper.myLooper() == Looper.getMainLooper() ? " main" : ""));
            }
        };
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/watch?v=" + videoId;
        // One start event plus one success or failed event; counting from the current size lets
        // parse be called twice in a test.
        int expected = events.size() + 2;
        new PlayerHelper<>(null, callback, videoId).parse(url, false, true);
        // Up to 500 rounds of 10 ms, about five seconds. Idling the main looper runs callbacks
        // posted to it, which would otherwise never run under Robolectric.
        for (int i = 0; i < 500 && events.size() < expected; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void readsThePlayPageIntoRatesWhoseLowestMp4PlaysFirst() throws Exception {
        parse("abc");

        assertEquals("[start abc, success abc main]", events.toString());
        // All six non-blank lines become rates keyed by their first number; the blank line adds
        // none, and the 3gp line with resolution 0 is still kept.
        assertEquals(6, rates.size());
        assertEquals("http://127.0.0.1/s/43.webm", rates.get(43).getUrl());
        assertEquals("webm", rates.get(43).getFormat().getExtension());
        assertEquals(720, rates.get(22).getFormat().getResolution());
        VideoData video = new Gson().fromJson("{\"video_id\":\"abc\"}", VideoData.class);
        video.classifyStreams(rates);
        // Of the six rates only the two mp4 ones become streams. The 360 one (key 18) is first and
        // the 720 one (key 22) is second.
        assertEquals(2, video.getStreams().size());
        assertEquals("http://127.0.0.1/s/18.mp4", video.getFirstStream().getUrl());
        assertEquals("http://127.0.0.1/s/22.mp4", video.getStreams().get(1).getUrl());
    }

    @Test
    public void aMissingOrMalformedPageFails() throws Exception {
        parse("none");
        parse("bad");

        assertEquals("[start none, failed none main, start bad, failed bad main]", events.toString());
        // Neither parse reached onParseSuccess, so the field keeps its initial null.
        assertTrue(rates == null);
    }
}
