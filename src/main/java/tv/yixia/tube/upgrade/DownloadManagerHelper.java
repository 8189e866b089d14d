/*
 * Drives APK update downloads through the system DownloadManager. The single instance registers a
 * DownloadReceiver for completion, notification-click and cancel broadcasts, and keeps the id of
 * the last enqueued upgrade under "taskId" in DownloadConfig, which isCurrentTask compares
 * against. startDownload first looks for a file at the task's path: if one exists it checks the
 * last task's status and either reports it or installs the file; otherwise it clears the task
 * folder and enqueues a new request. Results are download ids or negative codes: -1 failure, -2
 * file present or finished, -3 unsupported platform, -5 in progress.
 */
package tv.yixia.tube.upgrade;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import app.log.Log2;
import tv.yixia.tbcommonview.ToastUtils;
import tv.yixia.tube.async.AppContext;
import video.yixia.tv.lab.system.AppUtils;

import java.io.File;

public class DownloadManagerHelper {

    /**
     * Created lazily by getInstance; constructing it registers the broadcast receiver.
     */
    private static DownloadManagerHelper instance;

    /**
     * Remembers the last upgrade download id as decimal text under "taskId".
     */
    private DownloadConfig taskStore;

    private DownloadManagerHelper() {
        taskStore = new DownloadConfig();

        // Registration errors are caught so the helper can still enqueue downloads; the throwable
        // goes to the default uncaught handler only when Log2 is enabled and such a handler is
        // set.
        try {
            DownloadReceiver receiver = new DownloadReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
            filter.addAction("action_download_notification_cancel");
            // DownloadManager broadcasts from another uid: from Android 13 the receiver says so.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AppContext.getContext().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                AppContext.getContext().registerReceiver(receiver, filter);
            }
        } catch (Throwable t) {
            if (Log2.isEnabled() && Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }
        }
    }

    public static DownloadManagerHelper getInstance() {
        if (instance == null) {
            // The second check inside the class lock keeps concurrent first calls from each
            // constructing a helper and registering a receiver.
            synchronized (DownloadManagerHelper.class) {
                if (instance == null) {
                    instance = new DownloadManagerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Builds and enqueues one DownloadManager request and returns its system id, -3 below
     * Gingerbread, or -1 when the destination cannot be set or enqueue throws.
     */
    private long enqueueDownload(Context context, DownloadTask item, boolean silent) {

        Log2.debugLong("download", "execute download task");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return -3;
        }

        DownloadManager dm = (DownloadManager) context.getSystemService(
                Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(item.getUrl()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // A silent download hides the system notification; otherwise it is shown while the
            // download runs.
            request.setNotificationVisibility(silent ? DownloadManager.Request.VISIBILITY_HIDDEN : DownloadManager.Request.VISIBILITY_VISIBLE);
        }

        if (!TextUtils.isEmpty(item.getDefaultName())) {
            request.setTitle(item.getDefaultName());
        }
        if (!TextUtils.isEmpty(item.getMimeType())) {

            request.setMimeType(item.getMimeType());
        }

        String directory = DownloadConfig.getDownloadRootDir(context);
        String targetFile = DownloadConfig.getTaskFilePath(context, item);

        Log2.debugLong("download", directory + "  save path = " + targetFile);

        // Strips the root prefix so the path is relative to the external Downloads folder, for
        // example <root>/apks/pkg/name.apk becomes /apks/pkg/name.apk, which
        // setDestinationInExternalFilesDir then places under that same folder.
        targetFile = targetFile.replace(directory, "");
        try {
            request.setDestinationInExternalFilesDir(context,
                                                     Environment.DIRECTORY_DOWNLOADS,
                                                     targetFile);
        } catch (IllegalStateException e) {

            // setDestinationInExternalFilesDir throws IllegalStateException when the external
            // files folder cannot be used; this counts as a failed start.
            return -1;
        }

        long downLoadId;

        try {
            downLoadId = dm.enqueue(request);
        } catch (Exception e) {

            // Any enqueue error becomes -1, which startDownload neither stores nor treats as a
            // started download.
            downLoadId = -1;
            e.printStackTrace();
        }

        return downLoadId;
    }

    /**
     * Installs the file at the task's path only if it exists; a null context or task does nothing.
     */
    private static void openDownloadedFile(Context context, DownloadTask downloadTask) {
        if (context == null || downloadTask == null) {
            return;
        }

        if (hasDownloadedFile(context, downloadTask)) {
            String filepath = DownloadConfig.getTaskFilePath(context, downloadTask);
            installApk(context, filepath);
        }
    }

    public long startDownload(Context context, DownloadTask downloadTask, boolean silent) {
        // A task is invalid when it lacks its URL or, for an upgrade, its APK name, as
        // DownloadTask.isValid decides.
        if (context == null || downloadTask == null || !downloadTask.isValid()) {
            Log2.debugLong("download", "checkIsHaveDownloadApk = cancel request : ");
            return -1;
        }

        // Silent calls skip this branch, so they always delete an old upgrade folder and enqueue
        // anew.
        if (!silent && hasDownloadedFile(context, downloadTask)) {
            if (DownloadType.ApkUpgrade == downloadTask.getType()) {
                try {
                    // The stored id tells whether the file on disk belongs to a download still
                    // running or one that failed; a missing id, or one that fails to parse and
                    // lands in the catch, falls through to installing.
                    String taskId = taskStore.getString("taskId", null);
                    long lastTaskId = !TextUtils.isEmpty(taskId) ? Long.parseLong(taskId) : -1;
                    if (lastTaskId >= 0) {
                        // With removeTask false the query only reads status; since an unknown id
                        // or a missing local file also yields -1, a file whose download record is
                        // gone is reported as failed rather than installed.
                        long status = queryTaskStatus(context, lastTaskId, false);
                        switch ((int) status) {
                            case -1:
                                ToastUtils.showToast("下载失败, 请重试.");
                                return -1;
                            case -5:
                                ToastUtils.showToast("下载中，请稍候重试");
                                return -5;
                        }
                    }
                } catch (Exception e) {
                }

                // Reached when the last task finished (-2) or no usable id is stored; the existing
                // file goes to the installer.
                openDownloadedFile(context, downloadTask);
            }

            // -2 tells the caller no new download was started, whether or not an install was
            // attempted, and for any task type.
            return -2;
        }

        if (DownloadType.ApkUpgrade == downloadTask.getType()) {
            // Removes the whole task folder, with any old or partial APK, so the new download does
            // not meet an existing file at its destination.
            deleteDownloadedFile(context, downloadTask);
        }

        long downloadId = enqueueDownload(context, downloadTask, silent);
        if (downloadId >= 0 && downloadTask.getType() == DownloadType.ApkUpgrade) {
            // Only upgrade ids are remembered, and the receiver ignores broadcasts for any other
            // id.
            taskStore.putString("taskId", String.valueOf(downloadId));
        }

        return downloadId;
    }

    private static void deleteDownloadedFile(Context context, DownloadTask downloadTask) {
        String downloadTaskDir = DownloadConfig.getTaskDirectory(context, downloadTask);
        File directory = new File(downloadTaskDir);
        if (directory.exists()) {

            deleteRecursively(directory);
        }
    }

    /**
     * Maps a download's state to codes: -5 paused, pending or running; -2 successful; -1 failed,
     * unknown id, no local file, or any error. With removeTask true, a successful download is
     * installed if its file exists and removed from DownloadManager if not, and a failed one is
     * removed.
     */
    public long queryTaskStatus(Context context, long taskId, boolean removeTask) {
        long result = -1;
        Cursor cursor = null;
        try {
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(taskId);
            cursor = dm.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

                String filename;
                // From API 24 the local-filename column is deprecated, so newer versions take the
                // path from the local URI instead.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(uriString)) {
                        filename = Uri.parse(uriString).getPath();
                    } else {
                        filename = null;
                    }
                } else {
                    filename = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                }

                // This check comes before the status switch, so a download with no local file yet
                // gives -1 even while it is pending or running.
                if (TextUtils.isEmpty(filename)) {
                    return result;
                }

                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                    case DownloadManager.STATUS_PENDING:
                    case DownloadManager.STATUS_RUNNING:
                        result = -5;
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        if (removeTask) {
                            if (new File(filename).exists()) {
                                installApk(context, filename);
                            } else {
                                dm.remove(taskId);
                            }
                        }
                        result = -2;
                        break;
                    case DownloadManager.STATUS_FAILED:
                        if (removeTask) {
                            dm.remove(taskId);
                        }
                        break;
                }
            }
        } catch (Throwable ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    private static boolean hasDownloadedFile(Context context, DownloadTask downloadTask) {

        String filepath = DownloadConfig.getTaskFilePath(context, downloadTask);
        return new File(filepath).exists();
    }

    /**
     * Renames the target first by appending the current time in milliseconds, e.g. /x/apks becomes
     * /x/apks<millis>, which frees the original name at once; if the rename fails the original
     * path is deleted in place. Subfolders are emptied by recursion before their own delete, and
     * delete results are not checked.
     */
    public static void deleteRecursively(File targetPath) {
        if (targetPath == null) {
            return;
        }

        File delFile = new File(targetPath.getAbsolutePath() + System.currentTimeMillis());

        boolean rename = targetPath.renameTo(delFile);
        if (rename) {
            // 如果重命名成功，则删除重命名的文件
            targetPath = delFile;
        }

        if (targetPath.isDirectory()) {
            File files[] = targetPath.listFiles();

            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        // 递归删除文件夹
                        deleteRecursively(files[i]);
                    } else if (files[i].isFile()) {
                        // 删除子文件
                        files[i].delete();
                    }
                }
            }
            targetPath.delete();
        } else if (targetPath.isFile()) {

            targetPath.delete();
        }
    }

    /**
     * True only when an id is stored and equals the given one as decimal text; a fallback id of 0
     * matches only if 0 was stored.
     */
    public boolean isCurrentTask(long downLoadId) {

        String strTaskId = taskStore.getString("taskId", null);
        return !TextUtils.isEmpty(strTaskId) && TextUtils.equals(strTaskId, Long.toString(downLoadId));
    }

    /**
     * A null context or empty path returns false without calling AppUtils.installApk.
     */
    public static boolean installApk(Context context, String apkPath) {
        if (context == null || TextUtils.isEmpty(apkPath)) {
            return false;
        }

        return AppUtils.installApk(context, apkPath);
    }
}
