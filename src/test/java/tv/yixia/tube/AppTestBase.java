package tv.yixia.tube;

import org.junit.After;

import tv.yixia.component.third.image.ImageTestSupport;

/** Tests that run the app from its start: the API server stand-in up for the class, Glide set up anew each test. */
public abstract class AppTestBase extends ServerTestBase {

    @After
    public void resetGlide() throws Exception {
        ImageTestSupport.resetGlide();
    }
}
