/*
 * Stores long and string values in one named, private SharedPreferences file. The preferences and
 * a single editor are created lazily on first use and then reused. Each write goes through that
 * same editor and is applied asynchronously. If the runtime's editor lacks apply, the write falls
 * back to commit. Null keys are ignored on write, and reads with a null key return the caller's
 * default.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

/**
 * 提供偏好存储功能
 */
public class PreferenceStore {
    private String spName = "common_ps_bb";
    private Context context;
    public PreferenceStore(Context context, String spName) {
        // TextUtils.isEmpty is true for both null and "", so an empty name is rejected too.
        if (context == null || TextUtils.isEmpty(spName)) {
            throw new IllegalArgumentException("context and spName must be not null");
        }
        // Keeps the application context rather than the caller's, so the store's lifetime is not
        // tied to a shorter-lived context.
        this.context = context.getApplicationContext();
        this.spName = spName;
    }

    private SharedPreferences preferences;

    private Editor editor;

    private Editor getEditor() {
        // Created once and cached, so every later put reuses the same editor object.
        if (editor == null) {
            SharedPreferences preferences = getPreferences();
            if (preferences != null) {
                editor = preferences.edit();
            }
        }
        return editor;
    }

    public SharedPreferences getPreferences() {
        if (preferences == null && context != null) {
            preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public long getLong(String key, long defaultValue) {
        // A null key returns the default without touching storage.
        if (key == null) {
            return defaultValue;
        }

        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            return preferences.getLong(key, defaultValue);
        }
        return defaultValue;
    }

    public void putLong(String key, long value) {
        // Passes commit=false, so the value is written with apply rather than a blocking commit.
        saveLong(key, value, false);
    }

    public void putString(String key, String value) {
        saveString(key, value, false);
    }

    public String getString(String key, String defaultValue) {
        if (key == null) {
            return defaultValue;
        }

        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            return preferences.getString(key, defaultValue);
        }
        return defaultValue;
    }


    /**
     * save long value
     *
     * @param key    key
     * @param value  value
     * @param commit commit
     */
    private void saveLong(String key, long value, boolean commit) {
        // A null key is dropped silently and nothing is written.
        if (key == null) {
            return;
        }
        Editor editor = getEditor();
        if (editor != null) {
            editor.putLong(key, value);
            commitOrApply(commit, editor);
        }
    }

    /**
     * save string
     *
     * @param key    key
     * @param value  value
     * @param commit commit
     */
    private void saveString(String key, String value, boolean commit) {
        if (key == null) {
            return;
        }
        Editor editor = getEditor();
        if (editor != null) {
            editor.putString(key, value);
            commitOrApply(commit, editor);
        }
    }

    /**
     * With commit=true the write is synchronous. Otherwise apply is tried, and an
     * AbstractMethodError, raised when the Editor implementation lacks apply, falls back to
     * commit.
     */
    private void commitOrApply(boolean commit, Editor editor) {
        if (commit) {
            editor.commit();
        } else {
            try {
                editor.apply();
            } catch (AbstractMethodError e) {
                editor.commit();
            }
        }
    }
}
