/*
 * Lazily opens a private SharedPreferences store named by prefsName through the context held by
 * ConfigDispatcher. It serves string and long writes and long reads through one shared instance.
 * The store and its editor are created on first use and cached. While no context is available both
 * stay null, so writes are dropped and reads return the caller's default, and each later call
 * tries again. The public put methods always pass commit false, so writes go through apply.
 */
package app.dns;

import android.content.Context;
import android.content.SharedPreferences;

import app.http.client.ConfigDispatcher;

public class DnsPreferences {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private final String prefsName = "bb_dns_sp";

    private DnsPreferences() {}

    private static class SingleHolder {

        static DnsPreferences instance = new DnsPreferences();
    }

    public static DnsPreferences getInstance() {
        // SingleHolder's static initializer creates the instance when the holder class first
        // loads, so this check normally finds it already set.
        if (SingleHolder.instance == null) {
            synchronized (DnsPreferences.class) {
                if (SingleHolder.instance == null) {
                    SingleHolder.instance = new DnsPreferences();
                }
            }
        }
        return SingleHolder.instance;
    }

    private static Context getAppContext() {
        return ConfigDispatcher.getInstance().getContext();
    }

    private SharedPreferences.Editor getEditor() {
        // One editor is cached and reused for every write, so each put adds to the same editor
        // before it is applied.
        if (editor == null) {
            SharedPreferences preferences = getPreferences();
            if (null != preferences) {
                editor = preferences.edit();
            }
        }
        return editor;
    }

    private SharedPreferences getPreferences() {
        if (preferences == null) {
            Context context = getAppContext();
            if (context != null) {
                preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            }
        }
        return preferences;
    }

    public void putString(String key, String value) {
        saveString(key, value, false);
    }

    public void putLong(String key, long timeStamp) {
        saveLong(key, timeStamp, false);
    }

    /**
     * A null key returns the default before the store is opened.
     */
    public long getLong(String key, long defaultTime) {
        if (key == null) {
            return defaultTime;
        }
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            return preferences.getLong(key, defaultTime);
        }
        return defaultTime;
    }

    private void saveString(String key, String value, boolean commit) {
        if (key == null) {
            return;
        }
        SharedPreferences.Editor editor = getEditor();
        if (null != editor) {
            editor.putString(key, value);
            // commit writes synchronously and its boolean result is ignored here, while apply
            // queues the write to disk in the background.
            if (commit) {
                editor.commit();
            } else {
                editor.apply();
            }
        }
    }

    private void saveLong(String key, long timeStamp, boolean commit) {
        if (key == null) {
            return;
        }
        SharedPreferences.Editor editor = getEditor();
        if (null != editor) {
            editor.putLong(key, timeStamp);
            if (commit) {
                editor.commit();
            } else {
                editor.apply();
            }
        }
    }
}
