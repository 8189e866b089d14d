/*
 * Works out where downloads are saved and creates the folders on demand. The root is the app's
 * external Downloads folder, or, when that is unavailable, the shared external Downloads folder,
 * with an error logged. A task's directory adds the task's relative folder beneath the root, and
 * the file path adds its file name. An instance is a PreferenceStore under its own name, which
 * DownloadManagerHelper uses to remember the last task id.
 */
package tv.yixia.tube.upgrade;

import android.content.Context;
import android.os.Environment;

import app.log.Log2;
import app.storage.PreferenceStore;
import tv.yixia.tube.async.AppContext;

import java.io.File;

public class DownloadConfig extends PreferenceStore {

    public DownloadConfig() {
        super(AppContext.getContext(), "tb_download_cfg");
    }

    /**
     * 获取下载内容保存的的路径
     *
     * @param context 上下文
     */
    public static String getTaskDirectory(Context context, DownloadTask task) {
        // For an upgrade task with APK name "pkg" this is <root>/apks/pkg; other types have an
        // empty relative part, which resolves to the root itself.
        String taskDirectory = getDownloadRootDir(context) + File.separator + task.getRelativeDir();
        File directory = new File(taskDirectory);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        return directory.getAbsolutePath();
    }

    public static String getTaskFilePath(Context context, DownloadTask task) {
        String directory = getTaskDirectory(context, task);
        return directory + '/' + task.getFileName();
    }

    public static String getDownloadRootDir(Context context) {
        File directory;

        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

        // getExternalFilesDir returns null when external storage is not available, which triggers
        // the fallback below.
        String directoryPath = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null;

        if (directoryPath == null) {

            directoryPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/"
                    + Environment.DIRECTORY_DOWNLOADS;

            Log2.error("download", "download maybe failure,please check sdcard status ");
        }

        directory = new File(directoryPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        return directory.getAbsolutePath();
    }
}
