/*
 * Tests the DiskCache singleton over the tbcache folder of the files directory: a value is read
 * back through it and through a fresh store, and a singleton reset to its first-use state with
 * tbcache blocked by a plain file answers nothing.
 */
package tv.yixia.tube.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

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
        // An empty value reads back as null, not as the empty string.
        assertNull(DiskCache.getInstance().getString("empty"));

        // A fresh store on the same folder, version 1000, one value per entry, 1 MiB, finds the
        // value under StringUtils.hashKey of the key at index 0, so it reached the disk.
        app.storage.DiskCache reopened = app.storage.DiskCache.open(new File(application.getFilesDir(), "tbcache"), 1000, 1, 1024 * 1024);
        assertEquals(categories, reopened.get(StringUtils.hashKey("videocate")).getString(0));
    }

    @Test
    public void aCacheThatCannotOpenAnswersNothing() throws Exception {
        for (String name : new String[]{"initialized", "cache"}) { // as on a first use
            Field field = DiskCache.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(DiskCache.getInstance(), name.equals("cache") ? null : false);
        }
        // A plain file named tbcache takes the folder's place.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "tbcache").createNewFile());
        DiskCache.getInstance().putString("videocate", "{}");
        assertNull(DiskCache.getInstance().getString("videocate"));
    }
}
