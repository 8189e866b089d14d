package tv.yixia.component.third.image;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;

import java.lang.reflect.Field;

/**
 * Robolectric gives each test a new Application but keeps static state: a test that loads images
 * calls {@link #resetGlide()} afterwards, so the next one sets Glide up again through
 * BbAppGlideModule (which sets ViewTarget's tag id, allowed only once per setup).
 */
public final class ImageTestSupport {

    public static void resetGlide() throws Exception {
        Glide.tearDown();
        Field tagId = ViewTarget.class.getDeclaredField("tagId");
        tagId.setAccessible(true);
        tagId.set(null, null);
        Field tagUsed = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        tagUsed.setAccessible(true);
        tagUsed.set(null, false);
    }
}
