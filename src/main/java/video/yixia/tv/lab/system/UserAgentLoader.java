/*
 * Fills DeviceInfo.userAgent from a new WebView's settings when DeviceInfo.getUserAgent posts this
 * task. A failure or an empty result leaves "unknown", which stops later calls from posting it
 * again.
 */
package video.yixia.tv.lab.system;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

final class UserAgentLoader implements Runnable {
    final Context context;

    UserAgentLoader(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            WebSettings settings = new WebView(context).getSettings();
            if (settings != null) {
                DeviceInfo.userAgent = settings.getUserAgentString();
            }
        } catch (Throwable e) {
            if (TextUtils.isEmpty(DeviceInfo.userAgent)) DeviceInfo.userAgent = "unknown";
        } finally {
            if (TextUtils.isEmpty(DeviceInfo.userAgent)) DeviceInfo.userAgent = "unknown";
        }
    }
}
