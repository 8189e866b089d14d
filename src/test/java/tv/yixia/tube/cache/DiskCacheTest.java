package tv.yixia.tube.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.util2.StringUtils;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {

    @Test
    public void stringIsKeptAcrossAReopen() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        String categories = "{\"data\":[{\"cate_id\":1,\"name\":\"Music\"}]}";
        DiskCache.getInstance().putString("videocate", categories);
        DiskCache.getInstance().putString("empty", "");
        assertEquals(categories, DiskCache.getInstance().getString("videocate"));
        assertNull(DiskCache.getInstance().getString("empty"));

        app.storage.DiskCache reopened = app.storage.DiskCache.open(new File(application.getFilesDir(), "tbcache"), 1000, 1, 1024 * 1024);
        assertEquals(categories, reopened.get(StringUtils.hashKey("videocate")).getString(0));
    }
}
