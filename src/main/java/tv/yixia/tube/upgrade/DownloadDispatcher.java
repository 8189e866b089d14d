/*
 * Acts on an update notice by its mode. Mode 1 opens the app's store page, trying the store app
 * first; mode 2 downloads the APK through DownloadManagerHelper when a URL is given; mode 3 opens
 * the given URL. A null notice or any other mode does nothing.
 */
package tv.yixia.tube.upgrade;

import android.text.TextUtils;

import tv.yixia.tube.R;
import tv.yixia.tube.async.AppContext;
import tv.yixia.tube.model2.AppUpdate;

public class DownloadDispatcher {

    public static void dispatchUpdate(AppUpdate appUpdate) {
        if (appUpdate == null) return;

        switch (appUpdate.getUpdateMode()) {
            case 1: {
                MarketLauncher.openMarket(AppContext.getContext(), "tv.yixia.tube", true);
            }
            break;
            case 2: {
                if (!TextUtils.isEmpty(appUpdate.getUrl())) {
                    // The APK name sets the folder apks/tv.yixia.tube, and the version serves both
                    // as priority, cast to int, and as the suffix of the file name, to which
                    // DownloadTask appends .apk.
                    DownloadTask downloadTask = new DownloadTask(DownloadType.ApkUpgrade);
                    downloadTask.setDefaultName(AppContext.getContext().getString(R.string.tb_app_name));
                    downloadTask.setUrl(appUpdate.getUrl());
                    downloadTask.setApkFileName("tv.yixia.tube");
                    downloadTask.setPriority((int) appUpdate.getVersion());
                    downloadTask.setFileName("tv.yixia.tube_" + appUpdate.getVersion());
                    downloadTask.setMimeType("application/vnd.android.package-archive");
                    // silent is false, so the download shows a notification, and an APK already on
                    // disk is checked and installed instead of downloaded again.
                    DownloadManagerHelper.getInstance()
                            .startDownload(AppContext.getContext(),
                                           downloadTask,
                                           false);
                }
            }
                break;
            case 3:
                MarketLauncher.openUrl(appUpdate.getUrl());
                break;
        }
    }
}
