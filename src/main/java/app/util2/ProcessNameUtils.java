/*
 * Finds and caches the name of the current process. The first source is ActivityManager's list of
 * running processes, matched on this process id. If that gives nothing, the name is read from
 * /proc/self/cmdline. isMainProcess compares the result with the package name, which is the
 * default name of an app's main process.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.FileInputStream;

import app.io.IoUtils;

public final class ProcessNameUtils {

    /**
     * The cached value is kept only when non-empty, so a failed lookup is tried again on the next
     * call.
     */
    private static String processName = "";

    public static String getProcessName(Context context) {
        if (TextUtils.isEmpty(processName)) {
            processName = queryProcessName(context);
            if (TextUtils.isEmpty(processName)) {
                processName = readProcessNameFromProc();
            }
        }
        return processName;
    }

    public static boolean isMainProcess(Context context) {
        return TextUtils.equals(context.getPackageName(), getProcessName(context));
    }

    private static String queryProcessName(Context context) {
        if (context == null)
            return null;
        String name = null;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // If the list is null, the loop throws, the catch swallows it, and the method returns
            // null, which triggers the /proc fallback.
            for (ActivityManager.RunningAppProcessInfo pi : am.getRunningAppProcesses()) {
                if (pi.pid == android.os.Process.myPid()) {
                    name = pi.processName;
                    break;
                }
            }
        } catch (Exception ignore) {

        }
        return name;
    }

    private static String readProcessNameFromProc() {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream("/proc/self/cmdline");
            // cmdline separates arguments with NUL bytes; the name ends at the first one.
            byte[] data = IoUtils.readBytes(inputStream, 256);
            String cmdline = new String(data, "UTF-8");
            int end = cmdline.indexOf('\0');
            // Example: "com.example.app\0" gives "com.example.app"; text with no NUL is returned
            // whole.
            return end >= 0 ? cmdline.substring(0, end) : cmdline;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        } finally {
            IoUtils.close(inputStream);
        }
    }
}
