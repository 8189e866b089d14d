/*
 * Checks ImageLoader2 end to end against a local HTTP server that answers every path with the same
 * 8x8 red PNG and counts its requests. setUp draws the picture, starts the server on a free port,
 * builds an Activity and inits the shared loader with that Activity's application context.
 * tearDown stops the server and resets Glide, so the next test sets it up again. Each test loads
 * into an 8x8 ImageView, then runs the main looper until a BitmapDrawable shows. It then checks
 * the placeholder, the pixel colour, the request count or the size of Glide's memory cache.
 */
package tv.yixia.component.third.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Pictures served on 127.0.0.1 go through ImageLoader2 and Glide (set up by BbAppGlideModule) into
 * ImageViews. TubeApplication does not compile yet, hence the plain Application.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoader2Test {

    /**
     * A colour resource, so the view shows it as a ColorDrawable of Color.BLACK; the tests tell
     * placeholder from picture by the drawable's class.
     */
    private static final int PLACEHOLDER = android.R.color.black;

    /**
     * The same instance serves every test; setUp inits it again each time with the new Activity's
     * application context.
     */
    private final ImageLoader2 loader = ImageLoader2.getInstance();
    /**
     * Incremented on the server's own thread and read on the test thread, hence the atomic
     * counter; it shows whether a load reached the network.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Every pixel is red, so any pixel of the decoded bitmap, such as (4, 4), reads Color.RED;
        // TYPE_INT_RGB carries no alpha, so 0xFF0000 decodes as opaque red.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, 0xFF0000);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        final byte[] body = png.toByteArray();
        // Port 0 lets the system pick a free port, which url() reads back from getAddress(); the
        // second 0 asks for the default backlog.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Any path, /cover.png, /a.png or /b.png, gets the same bytes with an exact
        // Content-Length.
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        loader.init(activity.getApplicationContext());
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        // Robolectric keeps static state between tests, so Glide from this test would otherwise
        // meet the next test's new Application.
        ImageTestSupport.resetGlide();
    }

    @Test
    public void loadImageShowsPlaceholderThenTheDecodedPicture() throws Exception {
        ImageView view = newImageView();
        loader.loadImage(activity, view, url("/cover.png"), PLACEHOLDER);
        // The placeholder is checked right after loadImage returns, before any looper idling, so
        // it must be set synchronously.
        assertEquals(Color.BLACK, ((ColorDrawable) view.getDrawable()).getColor());

        waitForPicture(view);
        assertEquals(Color.RED, ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(4, 4));
        assertEquals(1, requests.get());
    }

    @Test
    public void pausedLoadsWaitForResume() throws Exception {
        // Pausing before the load means the request is held rather than started.
        loader.pause(activity);
        ImageView view = newImageView();
        loader.loadImage(activity, view, url("/cover.png"), PLACEHOLDER);
        // The sleep gives Glide's and the server's threads time to act if a request slipped
        // through; idling then runs anything they posted before the checks.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, requests.get());
        assertTrue(view.getDrawable() instanceof ColorDrawable);

        // Resuming releases the held request, which then completes like a normal load.
        loader.resume(activity);
        waitForPicture(view);
    }

    @Test
    public void trimAndClearFreeTheMemoryCache() throws Exception {
        // Two rounds on one setup: round 0 empties the cache with onTrimMemory at
        // TRIM_MEMORY_UI_HIDDEN, round 1 with clearMemory; each must take the size from above 0 to
        // 0.
        for (int step = 0; step < 2; step++) {
            ImageView view = newImageView();
            loader.loadImage(activity, view, url("/a.png"), PLACEHOLDER);
            waitForPicture(view);
            // The view moves on to another picture: the first one goes to the memory cache.
            loader.loadImage(activity, view, url("/b.png"), PLACEHOLDER);
            assertTrue(memoryCache().getCurrentSize() > 0);

            if (step == 0) {
                loader.onTrimMemory(activity, ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            } else {
                loader.clearMemory(activity);
            }
            assertEquals(0, memoryCache().getCurrentSize());
        }
    }

    private ImageView newImageView() {
        ImageView view = new ImageView(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(8, 8));
        return view;
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static void waitForPicture(ImageView view) throws InterruptedException {
        // Waits up to 10 seconds of wall time. Each pass runs pending main-looper tasks, where
        // Glide delivers its result, then sleeps 20 ms so background decoding can advance. The
        // final assert fails the test on timeout.
        long end = System.currentTimeMillis() + 10_000;
        while (!(view.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
    }

    private MemoryCache memoryCache() throws Exception {
        // The cache is a private Glide field read by reflection; Glide.get returns the instance
        // set up for this test.
        Field field = Glide.class.getDeclaredField("memoryCache");
        field.setAccessible(true);
        return (MemoryCache) field.get(Glide.get(activity));
    }
}
