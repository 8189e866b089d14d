/*
 * Handles DownloadManager broadcasts for the upgrade download that DownloadManagerHelper tracks,
 * ignoring other ids. A notification click or a completed download looks up the record and, when
 * it succeeded and has a local file, starts the APK install. The custom cancel action deletes the
 * downloaded file. Each branch queries DownloadManager by id, reads the first row, and closes the
 * cursor in finally, swallowing errors.
 */
package tv.yixia.tube.upgrade;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.io.IoUtils;
import app.log.Log2;
import app.util2.IntentUtils;

import java.io.File;

public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log2.debugLong("DownloadBroadcastReceiver", "action = " + action);

        if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {

            long[] clickedIds = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
            // Only the first clicked id is used; a missing or empty array gives 0.
            long downloadId = clickedIds != null && clickedIds.length > 0 ? clickedIds[0] : 0;
            // The id check comes before the query, so clicks on unrelated downloads cost no
            // database access.
            if (!DownloadManagerHelper.getInstance().isCurrentTask(downloadId)) {
                return;
            }

            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);

            Cursor curs = null;
            try {
                curs = dm.query(query);
                if (curs != null && curs.moveToFirst()) {
                    int columnStatus = curs.getColumnIndex(DownloadManager.COLUMN_STATUS);

                    int status = curs.getInt(columnStatus);

                    String filename;
                    String uriString = curs.getString(curs.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(uriString)) {
                        // The local URI's path part becomes the absolute file path handed to the
                        // installer.
                        filename = new File(Uri.parse(uriString).getPath()).getAbsolutePath();
                    } else {
                        filename = null;
                    }

                    if (!TextUtils.isEmpty(filename)) {
                        Log2.warn("DownloadBroadcastReceiver", "ACTION_NOTIFICATION_CLICKED status = " + status + "; localPath = " + filename);
                        // Only a successful status starts an install; after a click, other states
                        // do nothing.
                        switch (status) {
                            case DownloadManager.STATUS_SUCCESSFUL:
                                // Repeats the entry check; it differs only if the stored id
                                // changed in the meantime.
                                if (DownloadManagerHelper.getInstance().isCurrentTask(downloadId)) {
                                    DownloadManagerHelper.installApk(context, filename);
                                }
                                break;

                            default:
                                break;
                        }
                    }
                }
            } catch (Throwable e) {

            } finally {
                IoUtils.closeQuietly(curs);
            }
        } else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {

            // 0 is the fallback passed for a missing id extra.
            long downloadId = IntentUtils.getLongExtra(intent, DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            Log2.debugLong("DownloadBroadcastReceiver", "downLoadId = " + downloadId);
            if (!DownloadManagerHelper.getInstance().isCurrentTask(downloadId)) {
                return;
            }

            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = dm.query(query);
            if (cursor == null) {
                IoUtils.closeQuietly(cursor);
                return;
            }
            try {
                if (cursor.moveToFirst()) {
                    int columnStatus = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    // Reason and title are read only for the log line below.
                    int columnReason = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
                    int columnTitle = cursor.getColumnIndex(DownloadManager.COLUMN_TITLE);
                    String apkPath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    int status = cursor.getInt(columnStatus);
                    int statusInfo = cursor.getInt(columnReason);
                    String title = cursor.getString(columnTitle);

                    if (!TextUtils.isEmpty(apkPath)) {
                        String filename = new File(Uri.parse(apkPath).getPath()).getAbsolutePath();

                        Log2.warn("DownloadBroadcastReceiver", "ACTION_DOWNLOAD_COMPLETE status = " + status + "; localPath = " + filename + ";info=" + statusInfo + ";title=" + title);
                        // Failed, paused, pending and running states are logged but take no
                        // action, so a failure is not shown to the user here.
                        switch (status) {
                            case DownloadManager.STATUS_FAILED:
                                break;
                            case DownloadManager.STATUS_PAUSED:
                                break;
                            case DownloadManager.STATUS_PENDING:
                                break;
                            case DownloadManager.STATUS_RUNNING:
                                break;
                            case DownloadManager.STATUS_SUCCESSFUL:
                                if (DownloadManagerHelper.getInstance().isCurrentTask(downloadId)) {
                                    DownloadManagerHelper.installApk(context, filename);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            } catch (Exception e) {
            } finally {
                IoUtils.closeQuietly(cursor);
            }
        }

        // A separate if rather than else-if, but the three action strings differ, so at most one
        // branch runs per broadcast.
        if ("action_download_notification_cancel".equals(action)) {

            // The cancel action carries its id in DownloadManager.EXTRA_DOWNLOAD_ID, like
            // completion broadcasts.
            long downloadId = IntentUtils.getLongExtra(intent, DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            if (!DownloadManagerHelper.getInstance().isCurrentTask(downloadId)) {
                return;
            }

            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = dm.query(query);
            if (cursor == null) {
                IoUtils.closeQuietly(cursor);
                return;
            }

            try {
                if (cursor.moveToFirst()) {
                    String apkPath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                    if (!TextUtils.isEmpty(apkPath)) {
                        // Deletes only the downloaded file at the URI's path, renamed first, and
                        // leaves the DownloadManager record in place.
                        DownloadManagerHelper.deleteRecursively(new File(Uri.parse(apkPath).getPath()));
                    }
                }
            } catch (Exception e) {
            } finally {
                IoUtils.closeQuietly(cursor);
            }
        }
    }
}
