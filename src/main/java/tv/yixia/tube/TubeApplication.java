/*
 * Sets up shared app services at startup, in the main process only: the app context with its
 * package and platform fields, analytics, utilities, and the HTTP client with a log listener that
 * discards everything. In every process it also passes memory-trim signals to the image loader.
 */
package tv.yixia.tube;

import android.util.Log;

import com.acos.utils.UtilsInitializer;
import com.flurry.android.FlurryAgent;

import app.http.client.SdkClient;
import app.log.Log2;
import app.util2.ProcessNameUtils;

import tv.yixia.component.third.image.ImageLoader2;
import tv.yixia.tube.api.NetConfigImpl;
import tv.yixia.tube.async.AppContext;
import tv.yixia.tube.base.BaseApplication;

public class TubeApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        if (ProcessNameUtils.isMainProcess(this)) {
            AppContext.init(this);
            Log2.setEnabled(false);
            AppContext.packageName = "tv.yixia.tube";
            AppContext.platform = "ANDORID";
            // Each option depends on Log2.isEnabled(), which was just set to false, giving logging
            // off, uncaught-exception capture on, and the ERROR level.
            new FlurryAgent.Builder()
                    .withLogEnabled(Log2.isEnabled())
                    .withCaptureUncaughtExceptions(!Log2.isEnabled())
                    .withContinueSessionMillis(10000)
                    .withLogLevel(Log2.isEnabled() ? Log.VERBOSE : Log.ERROR)
                    .build(this, "YOUR_FLURRY_API_KEY");
            UtilsInitializer.getInstance().init(this);
            //initialize network library
            SdkClient.Builder builder = new SdkClient.Builder(this, new NetConfigImpl());
            builder.setLogListener(new NoopCallback(this));
            builder.build().start();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ImageLoader2.getInstance().onTrimMemory(this, level);
    }
}
