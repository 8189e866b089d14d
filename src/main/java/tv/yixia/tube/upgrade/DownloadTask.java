/*
 * Describes one download: type, URL, display name, MIME type, and the names that decide where the
 * file lands. For upgrades the relative folder is apks/<apkFileName> and the file name gets .apk
 * appended; other types use the root folder and the plain name. Either way the display name stands
 * in when no file name is set, and isValid checks that the URL and the name the type depends on
 * are present.
 */
package tv.yixia.tube.upgrade;

import android.text.TextUtils;

public final class DownloadTask {

    private DownloadType type;
    private String url;
    private int priority;
    private String defaultName;
    private String mimeType;
    private String apkFileName;
    private String fileName;

    public DownloadTask(DownloadType type) {
        // The type is required because the file name, folder and validity rules all branch on it.
        if (type == null) {
            throw new IllegalArgumentException("DownloadType can't be null");
        }
        this.type = type;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getUrl() {
        return url;
    }

    public void setDefaultName(String name) {
        defaultName = name;
    }

    public void setApkFileName(String apkFileName) {
        this.apkFileName = apkFileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        if (DownloadType.ApkUpgrade == type) {
            // For example, file name app_5 gives app_5.apk, while an empty file name returns the
            // display name with no extension added.
            return TextUtils.isEmpty(fileName) ? defaultName : fileName + ".apk";
        }

        return TextUtils.isEmpty(fileName) ? defaultName : fileName;
    }

    public boolean isValid() {
        if (DownloadType.ApkUpgrade == type) {
            // Upgrades need the APK name because it forms their folder; other types need the file
            // name instead.
            return !TextUtils.isEmpty(apkFileName) && !TextUtils.isEmpty(url);
        }

        return !TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public String getRelativeDir() {
        if (DownloadType.ApkUpgrade == type) {
            return "apks/" + apkFileName;
        }

        return "";
    }

    public DownloadType getType() {
        return type;
    }
}
