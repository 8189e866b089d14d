/*
 * Lists download kinds; APK upgrade is the only one, and paths and validity branch on it.
 */
package tv.yixia.tube.upgrade;

public enum DownloadType {

    ApkUpgrade,
}
